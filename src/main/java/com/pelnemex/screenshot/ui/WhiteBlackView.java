/*
 * Dims everything except one rectangle: onDraw paints four bands around a Rect with a paint whose
 * alpha is 0x99, so the Rect's area stays clear. Callers shape the clear area by editing the Rect
 * that getWhiteBlack returns.
 */
package com.pelnemex.screenshot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class WhiteBlackView extends View {
    Paint paint;
    /**
     * Starts empty at (0,0,0,0), so the top and side bands have no size and the bottom band covers
     * the whole view.
     */
    Rect rect = new Rect();
    Context context;

    static {
        fixHelper.fixfunc(new int[]{2171, 2172, 2173});
    }

    /**
     * The four-argument View constructor exists only from API 21; the other three cover older
     * platforms. Every constructor stores context before calling initPaint().
     */
    public WhiteBlackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initPaint();
    }

    public WhiteBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaint();
    }

    public WhiteBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initPaint();
    }

    public WhiteBlackView(Context context) {
        super(context);
        this.context=context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0x99000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // For a 100x200 view and rect (20,50,80,150): the top band is y 0-50 and the bottom is y
        // 150-200, then the left band is x 0-20 and the right is x 80-100, both between y 50 and
        // 150.
        canvas.drawRect(0, 0, w, rect.top, paint);
        canvas.drawRect(0, rect.bottom, w, h, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, paint);
    }

    /**
     * Returns the field itself, and nothing here invalidates the view, so edits show on the next
     * redraw.
     */
    public Rect getWhiteBlack() {
        return rect;
    }

}
