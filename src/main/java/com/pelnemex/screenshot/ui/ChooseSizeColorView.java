package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The drawing editor's choice of pen size and colour.
 */
public class ChooseSizeColorView extends LinearLayout {
    public ChooseSizeColorView(Context context) {
        super(context);
    }

    public ChooseSizeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
