/*
 * Layout that judges on each measure pass whether a soft keyboard is covering it, tells a
 * listener, and then measures as a plain RelativeLayout.
 */
package com.pelnemex.screenshot.ui.keyboardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import android.graphics.Rect;

public class LinearLayoutThatDetectsSoftKeyboard extends RelativeLayout {

    private SoftKeyboardListener listener;

    static {
        fixHelper.fixfunc(new int[]{3117, 3118});
    }

    public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The keyboard counts as shown when it takes more than a quarter of the screen from this layout.
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Screen height less the area above the window and the height offered to this layout: a
        // 1920 px screen with top 72 and 1000 px offered hides 848 px, over 480, so the keyboard
        // counts as shown.
        int hidden = screenHeight - visible.top - MeasureSpec.getSize(heightMeasureSpec);
        // Called on every measure pass, so the same state can be reported many times in a row.
        if (listener != null) {
            listener.onKeyboardStateChanged(hidden > screenHeight / 4);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }


    public interface SoftKeyboardListener {
        void onKeyboardStateChanged(boolean visible);
    }
}
