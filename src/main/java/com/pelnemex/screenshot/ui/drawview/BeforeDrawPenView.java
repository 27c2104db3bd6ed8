/*
 * Shows a free-hand stroke drawn at half alpha that the user can grab and drag. addPoint grows a
 * smoothed Path from the origin given to the five-argument constructor, and on the final point it
 * pads the bounds by half the stroke width. A press that lands on the stroke, or inside the frame
 * while selected, starts a Timer that ticks every 40 ms through PenTimerTask. Each tick calls the
 * touch listener with a null event, so the view keeps redrawing while pivotX and pivotY follow the
 * finger. The handler gets message 0 with this view on grab and message 1 on release after a move.
 * onDraw translates by the pivot, so the recorded points themselves never change.
 */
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

public class BeforeDrawPenView extends View {
    /**
     * Every recorded point in unshifted coordinates, the origin first; the hit test on a press
     * measures the distance to each of them.
     */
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
        public boolean onTouch(View view, MotionEvent event) {
            if (event == null) {
                // A tick of refreshTimer while the stroke is dragged.
                postInvalidate();
                return false;
            }
            return onStrokeTouch(event);
        }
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
    /**
     * Drag offset added at draw time and subtracted in the hit test, so the points and the path
     * stay as they were recorded.
     */
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scale = 0.0f;
    boolean pressed = false;
    /**
     * Created anew on each accepted press and cancelled on release; it is the only source of the
     * null-event ticks.
     */
    public Timer refreshTimer;
    float startX;
    float startY;
    float strokeWidth = 1.0f;
    String tag = "BeforeDrawPenView";

    static {
        fixHelper.fixfunc(new int[]{2983, 2984, 2985, 2986, 2987});
    }

    private boolean onStrokeTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The frame area counts only while selected; the touch is shifted back by the
                // pivot so it can be compared with the unshifted boundsRect.
                boolean hit = isSelected() && boundsRect.contains((int) (x - pivotX), (int) (y - pivotY));
                for (PointF p : points) {
                    // Being near any point counts: with strokeWidth 6 the reach is 6 / 2 + 13 = 16
                    // px from a recorded point. Every point is checked and the results are ORed.
                    hit |= Math.hypot(p.x + pivotX - x, p.y + pivotY - y) <= strokeWidth / 2 + 13;
                }
                // Returning false on ACTION_DOWN leaves the gesture to whatever lies below, and
                // this listener then sees none of that gesture's later events.
                if (!touchable || !hit) {
                    return false;
                }
                lastX = x;
                lastY = y;
                moved = false;
                // A Timer runs on its own thread, which is why the tick path uses postInvalidate
                // instead of invalidate.
                refreshTimer = new Timer();
                refreshTimer.schedule(new PenTimerTask(touchListener), 40, 40);
                handler.obtainMessage(0, this).sendToTarget();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are kept as floats, so a finger going from x 100 to 112 adds exactly 12
                // to pivotX.
                pivotX += x - lastX;
                pivotY += y - lastY;
                lastX = x;
                lastY = y;
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This relies on ACTION_DOWN having been accepted, since that is what created this
                // timer.
                refreshTimer.cancel();
                invalidate();
                if (moved) {
                    handler.obtainMessage(1, this).sendToTarget();
                }
                return true;
        }
        return false;
    }

    /**
     * These constructors only register the listener; the handler, path, paint and rects are set by
     * the five-argument constructor alone.
     */
    public BeforeDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this.touchListener);
    }

    public BeforeDrawPenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this.touchListener);
    }

    public BeforeDrawPenView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.originX = x;
        this.originY = y;
        setOnTouchListener(this.touchListener);
        this.leftX = (int) x;
        this.rightX = (int) x;
        this.topY = (int) y;
        this.bottomY = (int) y;
        this.boundsRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        this.clipRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.lineDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_line);
        this.paint = paint;
        // The alpha is set on the Paint object passed in, so whoever else holds that object sees
        // it at 127 too.
        this.paint.setAlpha(127);
        this.strokeWidth = this.paint.getStrokeWidth();
        this.path = new Path();
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setAlpha(127);
        this.strokeWidth = paint.getStrokeWidth();
        invalidate();
    }

    private void updateBounds() {
        // Example: strokeWidth 5 gives (int) 2.5 + 1 = 3 px of padding on every side of the point
        // extremes.
        int half = (int) (strokeWidth / 2) + 1;
        boundsRect.set(leftX - half, topY - half, rightX + half, bottomY + half);
    }

    public void addPoint(float x, float y, boolean end) {
        // The first call seeds both the list and the path with the origin, so the first quad has a
        // previous point to curve from.
        if (points.isEmpty()) {
            points.add(new PointF(originX, originY));
            path.moveTo(originX, originY);
        }
        PointF last = points.get(points.size() - 1);
        points.add(new PointF(x, y));
        // The previous point is the control and the midpoint is the end, which rounds the corners:
        // last (0,0) and new (10,4) curve to (5,2).
        path.quadTo(last.x, last.y, (last.x + x) / 2, (last.y + y) / 2);
        leftX = Math.min(leftX, (int) x);
        rightX = Math.max(rightX, (int) x);
        topY = Math.min(topY, (int) y);
        bottomY = Math.max(bottomY, (int) y);
        // The last point is reached by a straight segment, since the quads stop at midpoints. Only
        // then are the padded bounds computed, so until this call boundsRect keeps its 1 px size
        // at the origin.
        if (end) {
            path.lineTo(x, y);
            updateBounds();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(pivotX, pivotY);
        canvas.drawPath(path, paint);
        if (isSelected()) {
            // The frame is four 2 px strips laid along the inside of boundsRect's edges, drawn in
            // the same shifted canvas as the path.
            int l = boundsRect.left, t = boundsRect.top, r = boundsRect.right, b = boundsRect.bottom;
            lineDrawable.setBounds(l, t, r, t + 2);
            lineDrawable.draw(canvas);
            lineDrawable.setBounds(l, b - 2, r, b);
            lineDrawable.draw(canvas);
            lineDrawable.setBounds(l, t, l + 2, b);
            lineDrawable.draw(canvas);
            lineDrawable.setBounds(r - 2, t, r, b);
            lineDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
