package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The main screen's tab bar: a horizontal strip of tabs that scrolls when they don't fit.
 */
public class HorizonScroll extends HorizontalScrollView {
    public HorizonScroll(Context context) {
        super(context);
    }

    public HorizonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
