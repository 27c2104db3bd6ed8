package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture.
 */
public class MyCropView extends View {
    public MyCropView(Context context) {
        super(context);
    }

    public MyCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
