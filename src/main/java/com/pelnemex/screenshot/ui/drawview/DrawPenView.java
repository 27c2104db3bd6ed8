package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DrawPicActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawPenView extends DrawBaseView {
    /**
     * Public and not final, so any class can reassign it. Always read the field rather than
     * copying its value.
     */
    public static int NO_POINT = -10000;
    Handler handler;
    float lastX;
    float lastY;
    DrawPicActivity activity;
    public Path path;
    ViewChangeListener changeListener;
    Rect dirtyRect;
    float downX;
    float downY;
    Drawable dotDrawable;
    public Paint paint;
    public List<PointF> points = new ArrayList();
    public List<PointF> smoothPoints = new ArrayList();
    boolean pressed = false;
    float prevX;
    float prevY;
    float anchorX;
    float anchorY;
    float touchX;
    float touchY;
    public Rect viewRect;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{177, 1});
        }

        @Override
        public native boolean onTouch(View view, MotionEvent event);
    };
    Context context;
    int mode = 0;
    int touchRange = 13;
    boolean enabled = true;
    int selectedIndex = -1;
    int activeIndex = -1;
    boolean touchable = true;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    float originX = 0.0f;
    float originY = 0.0f;
    public float scale = 0.0f;
    String tag = "DrawPenView";
    Paint strokePaint;
    float strokeWidth = 1.0f;
    float zoomX = 1.0f;
    float zoomY = 1.0f;
    int leftX;
    int rightX;
    int topY;
    int bottomY;
    Rect boundsRect;

    static {
        fixHelper.fixfunc(new int[]{124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138});
    }

    private native void a(Canvas canvas);

    public native float a(float x1, float y1, float x2, float y2);

    private native boolean a(int x, int y);

    private native boolean b(int x, int y);

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this.touchListener);
    }

    public DrawPenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this.touchListener);
    }

    /**
     * All three rects start as the same one-pixel box at the touch point. For (10.7, 20.2) each
     * one is (10,20,11,21).
     */
    public DrawPenView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
        // Unlike BeforeDrawPenView, the context here is the activity itself.
        this.context = activity;
        this.activity = activity;
        this.originX = x;
        this.originY = y;
        setOnTouchListener(this.touchListener);
        this.leftX = (int) x;
        this.rightX = (int) x;
        this.topY = (int) y;
        this.bottomY = (int) y;
        this.boundsRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        // This is a copy of boundsRect, not the same object, so the two can be changed
        // independently.
        this.dirtyRect = new Rect(this.boundsRect);
        this.viewRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.paint = paint;
        // Stroke width is captured once from the shared Paint.
        this.strokeWidth = this.paint.getStrokeWidth();
        this.path = new Path();
        // The origin is added at once, so points always holds at least one entry after this
        // constructor.
        this.points.add(new PointF(this.originX, this.originY));
        // This Paint belongs to the view and is not shared, so the user's paint settings never
        // change its look.
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(3.0f);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG. setFlags replaces all flags rather than adding to
        // them.
        this.strokePaint.setFlags(1);
        // Opaque blue with a fixed colour, independent of the chosen pen colour.
        this.strokePaint.setColor(Color.rgb(0, 124, 255));
    }

    private native PointF a(float x, float y, float pivotX, float pivotY, float angle);

    public native void a(float x, float y, boolean flag);

    public native void a(MotionEvent event, float x1, float y1, float x2, float y2);

    public native void b(MotionEvent event);

    public native void c(MotionEvent event);

    private native void a();

    public native Rect getViewBoundsRect();

    private native PointF a(float x, float y);

    public native void setChangeViewListener(ViewChangeListener listener);

    @Override
    protected native boolean a(MotionEvent event);

    @Override
    protected native void onDraw(Canvas canvas);
}
