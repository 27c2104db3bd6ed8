package com.pelnemex.screenshot.ui.drawview;

import android.content.Context;
import android.graphics.Canvas;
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
import java.util.Timer;

/**
 * Preview view for a pen stroke. Its stroke and clip bounds start as a one-pixel box at the touch
 * point that the constructor is given.
 */
public class BeforeDrawPenView extends View {
    public List<PointF> points = new ArrayList();
    public List<PointF> smoothPoints = new ArrayList();
    boolean enabled = true;
    Handler handler;
    float lastX;
    float lastY;
    DrawPicActivity activity;
    public Path path;
    int pointerCount = 0;
    public boolean touchable = true;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        static {
            fixHelper.fixfunc(new int[]{3279, 1});
        }

        @Override
        public native boolean onTouch(View view, MotionEvent event);
    };
    Context context;
    boolean moved = false;
    public int leftX;
    public int rightX;
    public int topY;
    public int bottomY;
    public Rect boundsRect;
    public Rect clipRect;
    Drawable dotDrawable;
    Drawable lineDrawable;
    float originX = 0.0f;
    float originY = 0.0f;
    Paint paint;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scale = 0.0f;
    boolean pressed = false;
    public Timer refreshTimer;
    float startX;
    float startY;
    float strokeWidth = 1.0f;
    String tag = "BeforeDrawPenView";

    static {
        // Runs once when the class is initialised, before any constructor or method of this class.
        fixHelper.fixfunc(new int[]{2983, 2984, 2985, 2986, 2987});
    }

    private native boolean a(MotionEvent event);

    public BeforeDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this.touchListener);
    }

    public BeforeDrawPenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this.touchListener);
    }

    /**
     * Bounds start at the touch point, truncated to int. For x=10.7 and y=20.2 this gives
     * left=right=10 and top=bottom=20, so the Rect is (10,20,11,21). The +1 is needed because Rect
     * right and bottom are exclusive; without it the box would be empty.
     */
    public BeforeDrawPenView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
        this.activity = activity;
        // Resources are taken from the application context, not the activity.
        this.context = activity.getApplicationContext();
        this.originX = x;
        this.originY = y;
        setOnTouchListener(this.touchListener);
        this.leftX = (int) x;
        this.rightX = (int) x;
        this.topY = (int) y;
        this.bottomY = (int) y;
        this.boundsRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        // clipRect is a separate object with the same starting values, so changing one never moves
        // the other.
        this.clipRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.lineDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_line);
        this.paint = paint;
        // This changes the caller's Paint in place. Anyone sharing it draws at alpha 127 of 255
        // from here on.
        this.paint.setAlpha(127);
        // Stroke width is read once here. Later width changes on the Paint are not seen unless it
        // is read again.
        this.strokeWidth = this.paint.getStrokeWidth();
        this.path = new Path();
    }

    public native void setPaint(Paint paint);

    private native void a();

    public native void a(float x, float y, boolean flag);

    @Override
    protected native void onDraw(Canvas canvas);
}
