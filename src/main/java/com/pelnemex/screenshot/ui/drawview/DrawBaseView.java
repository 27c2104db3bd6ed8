package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Common base of the pen, fill, line and frame views. Each subclass must implement the protected
 * onDrawTo(MotionEvent). drawTo(MotionEvent) is the public method outside callers use.
 */
public abstract class DrawBaseView extends View {
    static {
        fixHelper.fixfunc(new int[]{1617, 1});
    }


    public DrawBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawBaseView(Context context) {
        super(context);
    }

    public boolean drawTo(MotionEvent event) {
        return onDrawTo(event);
    }

    /**
     * Protected, so code outside the package and subclasses cannot call it directly.
     */
    protected abstract boolean onDrawTo(MotionEvent event);
}
