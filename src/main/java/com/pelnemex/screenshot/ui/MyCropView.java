/*
 * Draws a white outline, two pixels wide, around the view's own bounds. Whatever size the layout
 * gives this view becomes the frame.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture.
 */
public class MyCropView extends View {
    Paint paint = new Paint();

    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    public MyCropView(Context context) {
        super(context);
    }

    public MyCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge, so the one-pixel inset keeps all of it
        // inside the view instead of clipping half at each side.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
