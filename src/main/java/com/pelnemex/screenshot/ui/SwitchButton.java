package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * 滑动开关
 *
 */
public class SwitchButton extends LinearLayout {
    private ImageView trackView;
    private ImageView thumbView;
    /**
     * A new switch starts in the checked state.
     */
    private boolean checked = true;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{708, 709, 710});
    }

    /**
     * All three constructors store context before calling b(). A new constructor should keep that
     * order.
     */
    public SwitchButton(Context context) {
        super(context);
        this.context = context;
        b();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        b();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        b();
    }

    private native void b();

    public native boolean a();

    public native void setChecked(boolean checked);
}
