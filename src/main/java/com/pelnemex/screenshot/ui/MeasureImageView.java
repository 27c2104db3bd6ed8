package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture being drawn on, measured to the largest size of the picture's own shape that
 * fits, so that the view and the picture differ by one scale and no offset.
 */
public class MeasureImageView extends ImageView {
    public MeasureImageView(Context context) {
        super(context);
    }

    public MeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable picture = getDrawable();
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) picture.getIntrinsicWidth(),
                MeasureSpec.getSize(heightMeasureSpec) / (float) picture.getIntrinsicHeight());
        setMeasuredDimension(Math.round(picture.getIntrinsicWidth() * scale), Math.round(picture.getIntrinsicHeight() * scale));
    }
}
