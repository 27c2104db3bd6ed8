package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.capture.SelectionShape;

public class DrawLineView extends DrawBaseView implements View.OnTouchListener {
    int activeIndex = -1;
    DrawPicActivity activity;
    ViewChangeListener changeListener;
    public float endX;
    public float endY;
    public Paint paint;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;
    int selectedIndex = -1;
    public float startX;
    public float startY;
    SelectionShape shape;
    Rect boundsRect;
    Context context;
    Handler handler;
    float lastX;
    float lastY;
    Rect dirtyRect;
    float downX = 0.0f;
    float downY = 0.0f;
    boolean moved = false;

    static {
        fixHelper.fixfunc(new int[]{2480, 2481, 2482, 2483, 2484, 2485, 2486, 2487, 2488, 2489, 2490});
    }

    private native void a(Canvas canvas);

    /**
     * The end point is one pixel past the start on each axis, so a new line never has zero length.
     * Start (10,20) gives end (11,21).
     */
    public DrawLineView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
        this.context = activity;
        this.activity = activity;
        this.startX = x;
        this.startY = y;
        this.endX = x + 1.0f;
        this.endY = 1.0f + y;
        // The caller's Paint is kept by reference, not copied.
        this.paint = paint;
        // Both rects are empty until first set.
        this.boundsRect = new Rect();
        this.dirtyRect = new Rect();
        // The scales are still 0 here. The int casts truncate, so start (10.7, 20.2) becomes
        // Point(10,20).
        this.shape = new SelectionShape(new Point((int) this.startX, (int) this.startY), new Point((int) this.endX, (int) this.endY), paint.getStrokeWidth(), this.scaleX, this.scaleY);
        setOnTouchListener(this);
    }

    public native void setpaintsize(int size);

    @Override
    public native void setSelected(boolean selected);

    public native void a(int distX, int distY);

    public native void b(MotionEvent event);

    private native void a();

    public native Rect getViewBoundsRect();

    public native void setChangeViewListener(ViewChangeListener listener);

    @Override
    public native boolean onTouch(View view, MotionEvent event);

    @Override
    protected native boolean a(MotionEvent event);

    @Override
    protected native void onDraw(Canvas canvas);
}
