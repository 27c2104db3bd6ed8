package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view drawn on the picture in the drawing editor.
 */
public class BaseDrawView extends View {
    public BaseDrawView(Context context) {
        super(context);
    }

    public BaseDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
