package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.capture.SelectionShape;

public class DrawFillView extends DrawBaseView implements View.OnTouchListener {
    int activeIndex = -1;
    DrawPicActivity activity;
    Rect boundsRect;
    ViewChangeListener changeListener;
    public float endX;
    public float endY;
    float moveX = 0.0f;
    float moveY = 0.0f;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;
    int selectedIndex = -1;
    public float startX;
    public float startY;
    SelectionShape shape;
    boolean moved = false;
    float downX;
    float downY;
    Context context;
    Handler handler;
    Rect dirtyRect;
    Path path;
    public Paint paint;

    static {
        fixHelper.fixfunc(new int[]{2518, 2519, 2520, 2521, 2522, 2523, 2524, 2525, 2526, 2527, 2528, 2529, 2530});
    }

    private native float[] a(float x, float y, float pivotX, float pivotY, float angle);

    private native void a(Canvas canvas);

    /**
     * Nothing has set the start, end and scale fields yet, so the shape is built at (0,0)-(0,0)
     * with scales 0.
     */
    public DrawFillView(DrawPicActivity activity, Paint paint, Handler handler) {
        super(activity);
        // Resources and services come from the application context, not the activity.
        this.context = activity.getApplicationContext();
        this.handler = handler;
        this.activity = activity;
        this.path = new Path();
        // With WINDING, overlapping sub-paths fill as one area instead of leaving holes.
        this.path.setFillType(Path.FillType.WINDING);
        this.paint = paint;
        // This changes the caller's Paint in place. Other views sharing it will also fill and use
        // round caps.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // Both rects are empty (all zeros) until they are first set.
        this.boundsRect = new Rect();
        this.dirtyRect = new Rect();
        this.shape = new SelectionShape(new Point((int) this.startX, (int) this.startY), new Point((int) this.endX, (int) this.endY), paint.getStrokeWidth(), this.scaleX, this.scaleY);
        // The view is its own touch listener, so its onTouch handles every touch.
        setOnTouchListener(this);
    }

    public native void setpaintsize(int size);

    @Override
    public native void setSelected(boolean selected);

    public native void a(int distX, int distY);

    public native void a(int anchor, int distX, int distY, int radiusX, int radiusY);

    public native double[] a(int x, int y, double length, boolean reverse, double angle);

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
