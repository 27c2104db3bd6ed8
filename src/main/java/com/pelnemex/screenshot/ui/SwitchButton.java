/*
 * A two-part toggle built from plain views: a square track and a white square thumb side by side,
 * whose order and track colour show the state. setChecked is the only place the state changes, and
 * init calls it so the first layout matches the stored flag.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import android.graphics.Color;

/**
 * 滑动开关
 *
 */
public class SwitchButton extends LinearLayout {
    private ImageView trackView;
    private ImageView thumbView;
    /**
     * Starts true, so a new switch shows the checked state until setChecked(false) is called.
     */
    private boolean checked = true;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{708, 709, 710});
    }

    /**
     * All three constructors store context before calling init(). A new constructor should keep that
     * order.
     */
    public SwitchButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // 20 dp in pixels, truncated: density 2.0 gives 40 px, density 1.5 gives 30.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        trackView = new ImageView(context);
        thumbView = new ImageView(context);
        thumbView.setBackgroundColor(Color.WHITE);
        addView(trackView, new LayoutParams(size, size));
        addView(thumbView, new LayoutParams(size, size));
        setChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The thumb sits on the right when checked, on the left when not.
        removeView(thumbView);
        // Index 1 places the thumb after the track and 0 before it; addView reuses the
        // size-by-size params the thumb kept from init.
        addView(thumbView, checked ? 1 : 0);
        trackView.setBackgroundColor(checked ? 0xFF43A047 : 0xFFBDBDBD);
    }
}
