/*
 * Draws a half-transparent black filled rectangle spanned between a fixed corner (centerX,
 * centerY) and a movable corner set through setEnd; it starts as a 1 px square.
 */
package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public class DrawDotView extends View {
    public float centerX;
    public float centerY;
    public float endX;
    public float endY;
    Paint paint;

    static {
        fixHelper.fixfunc(new int[]{2452, 2453, 2454});
    }

    public DrawDotView(Context context, float cx, float cy) {
        super(context);
        this.centerX = cx;
        this.centerY = cy;
        this.endX = this.centerX + 1.0f;
        this.endY = this.centerY + 1.0f;
        this.paint = new Paint();
        this.paint.setStrokeWidth(1.0f);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(Color.argb(127, 0, 0, 0));
    }

    public void setEnd(float x, float y) {
        endX = x;
        endY = y;
        invalidate();
    }

    public void setEnd(MotionEvent event) {
        setEnd(event.getX(), event.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking min and max lets the end lie on any side of the corner: corner (50,50) with end
        // (20,80) fills from (20,50) to (50,80).
        canvas.drawRect(Math.min(centerX, endX), Math.min(centerY, endY), Math.max(centerX, endX), Math.max(centerY, endY), paint);
    }
}
