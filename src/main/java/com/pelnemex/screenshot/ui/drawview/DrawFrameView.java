package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DrawPicActivity;

/**
 * A frame shape that has a rotate handle on its top-right corner and a dot handle on its
 * bottom-right corner.
 */
public class DrawFrameView extends DrawBaseView implements View.OnTouchListener {
    float angle;
    double startAngle;
    double lastAngle;
    public Rect boundsRect;
    int activeIndex = -1;
    DrawPicActivity activity;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    Paint strokePaint;
    Paint fillPaint;
    int left;
    Rect rotateRect;
    Rect dotRect;

    float centerX;

    float centerY;
    boolean moved = false;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;
    public float rotation = 0.0f;
    ViewChangeListener changeListener;

    Context context;
    Drawable dotDrawable;
    float dragX = 0.0f;
    float dragY = 0.0f;
    boolean enabled = true;
    Handler handler;
    public int mode;

    Drawable rotateDrawable;
    float startX;
    float startY;
    int top;
    float lastX = 0.0f;
    float lastY = 0.0f;

    public int selectedIndex = -1;

    float startXPos;

    float startYPos;

    static {
        // Runs once when the class is initialised, before any constructor.
        fixHelper.fixfunc(new int[]{2668, 2669, 2670, 2671, 2672, 2673, 2674, 2675, 2676, 2677, 2678, 2679, 2680, 2681,
                2682});
    }

    private native PointF a(float x, float y);

    public native void c(MotionEvent event);

    public native void d(MotionEvent event);

    public DrawFrameView(DrawPicActivity activity, float x, float y, Paint paint, int mode, Handler handler) {
        super(activity);
        this.handler = handler;
        this.context = activity;
        this.activity = activity;
        this.mode = mode;
        this.startXPos = x;
        this.startYPos = y;
        this.left = (int) x;
        this.top = (int) y;
        // The caller's Paint is kept by reference, not copied.
        this.strokePaint = paint;
        // Uses the platform's rotate icon, not an app resource.
        this.rotateDrawable = this.context.getResources().getDrawable(android.R.drawable.ic_menu_rotate);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.fillPaint = new Paint();
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG. setFlags replaces all flags.
        this.fillPaint.setFlags(1);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(3.0f);
        this.fillPaint.setColor(Color.rgb(0, 124, 255));
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        // The frame starts as a 10 by 10 box at the touch point. (100,200) gives
        // Rect(100,200,110,210).
        this.boundsRect = new Rect((int) x, (int) y, ((int) x) + 10, ((int) y) + 10);
        // This is a 60 by 60 handle centred on the top-right corner. For the box above it is
        // Rect(80,170,140,230).
        this.rotateRect = new Rect(this.boundsRect.right - 30, this.boundsRect.top - 30, this.boundsRect.right + 30, this.boundsRect.top + 30);
        this.rotateDrawable.setBounds(this.rotateRect);
        // The same size of handle, centred on the bottom-right corner. For the box above it is
        // Rect(80,180,140,240).
        this.dotRect = new Rect(this.boundsRect.right - 30, this.boundsRect.bottom - 30, this.boundsRect.right + 30, this.boundsRect.bottom + 30);
        this.dotDrawable.setBounds(this.dotRect);
        // The division is done in int before widening to float. With a width of 10 the sum is
        // always even, so nothing is lost here. For example, (100+110)/2 gives 105.
        this.centerX = (this.boundsRect.left + this.boundsRect.right) / 2;
        this.centerY = (this.boundsRect.top + this.boundsRect.bottom) / 2;
        setOnTouchListener(this);
    }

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

    private native void a(Canvas canvas);

    private native void b(Canvas canvas);

    public native void setpaintsize(int size);

    @Override
    protected native void onDraw(Canvas canvas);
}
