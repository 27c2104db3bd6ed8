/*
 * Lets a caller track where the picture sits. getImageRect maps the drawable's intrinsic bounds
 * through the image matrix and the padding, and the listener is told of size changes and taps.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelnemex.screenshot.callback.ViewActionListener;

/**
 * Shows the picture being cropped; tells its listener when its size changes (onViewClick) and
 * when it is tapped (onClick).
 */
public class MyImageView extends ImageView {
    ViewActionListener listener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(ViewActionListener listener) {
        this.listener = listener;
        // A view that is not clickable never reaches performClick from a tap, so the listener's
        // onClick would not fire.
        setClickable(true);
    }

    /** Where the picture is drawn, in this view's pixels. */
    public Rect getImageRect() {
        Rect rect = new Rect();
        if (getDrawable() != null) {
            // With no drawable the rect stays empty. Example: a 200x100 picture under a matrix
            // that doubles it and moves it down 100, with padding 10, gives Rect(10,110,410,310).
            RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(bounds);
            bounds.offset(getPaddingLeft(), getPaddingTop());
            bounds.round(rect);
        }
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onViewClick(this);
        }
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onClick();
        }
        // The listener hears the tap before the superclass runs any OnClickListener.
        return super.performClick();
    }
}
