/*
 * Adds nothing to HorizontalScrollView. Both constructors pass straight through, and the second
 * lets layouts inflate it with attributes.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The scrolling strip of the web page's tabs.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
