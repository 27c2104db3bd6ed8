/*
 * Holds a free-hand stroke that can later be moved and turned. While the stroke is being drawn,
 * drawTo feeds each event to addPoint. addPoint grows a smoothed path from the origin and, on
 * ACTION_UP or ACTION_CANCEL, computes padded bounds and their centre, the anchor. onDraw draws
 * the path shifted by offsetX and offsetY and turned by rotation about the anchor, and toOwnFrame
 * undoes both, so touches are tested against the recorded points and bounds. A press on the
 * bottom-right dot sets mode 1 and turns the stroke; a press on the stroke, or inside its bounds
 * when selected, sets mode 0 and moves it. startDrag sends message 0; endDrag sends message 1 and
 * gives the change listener the shifted bounds when the release point differs from the press
 * point.
 */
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
    /**
     * The constructor adds the origin, so addPoint always finds a previous point.
     */
    public List<PointF> points = new ArrayList();
    public List<PointF> smoothPoints = new ArrayList();
    boolean pressed = false;
    float prevX;
    float prevY;
    /**
     * Centre of the padded bounds, set only when the stroke ends; until then it is 0.
     */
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
        public boolean onTouch(View view, MotionEvent event) {
            int x = (int) event.getX(), y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    PointF p = toOwnFrame(event.getX(), event.getY());
                    if (isOnDot(x, y)) {
                        mode = 1;
                    } else if (isOnStroke(x, y) || (isSelected() && boundsRect.contains((int) p.x, (int) p.y))) {
                        mode = 0;
                    } else {
                        return false;
                    }
                    startDrag(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragTo(event);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag(event, downX, downY, event.getX(), event.getY());
                    return true;
            }
            return false;
        }
    };
    Context context;
    /**
     * 1 while turning by the dot, 0 while moving; it is set on each accepted press.
     */
    int mode = 0;
    /**
     * Extra reach in px beyond half the stroke width, for both stroke hits and dot hits.
     */
    int touchRange = 13;
    boolean enabled = true;
    int selectedIndex = -1;
    int activeIndex = -1;
    boolean touchable = true;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    float originX = 0.0f;
    float originY = 0.0f;
    public float rotation = 0.0f;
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

    private void drawHandles(Canvas canvas) {
        canvas.drawRect(boundsRect, strokePaint);
        // The dot is a 40 × 40 square centred on the bounds' bottom-right corner, drawn in the
        // moved and turned canvas like the path.
        dotDrawable.setBounds(boundsRect.right - 20, boundsRect.bottom - 20, boundsRect.right + 20, boundsRect.bottom + 20);
        dotDrawable.draw(canvas);
    }

    public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private boolean isOnStroke(int x, int y) {
        PointF p = toOwnFrame(x, y);
        for (PointF q : points) {
            // With strokeWidth 6, a touch within 13 + 3 = 16 px of any recorded point counts.
            if (distance(p.x, p.y, q.x, q.y) <= touchRange + strokeWidth / 2) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnDot(int x, int y) {
        PointF p = toOwnFrame(x, y);
        // The dot can be hit from up to 20 + 13 = 33 px from the corner in the unturned frame, and
        // only while selected.
        return isSelected() && distance(p.x, p.y, boundsRect.right, boundsRect.bottom) <= 20 + touchRange;
    }

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute constructors register the listener only; the handler, paint, path and
        // rects come from the five-argument constructor.
        setOnTouchListener(this.touchListener);
    }

    public DrawPenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this.touchListener);
    }

    public DrawPenView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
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
        this.dirtyRect = new Rect(this.boundsRect);
        this.viewRect = new Rect(this.leftX, this.topY, this.rightX + 1, this.bottomY + 1);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.paint = paint;
        this.strokeWidth = this.paint.getStrokeWidth();
        this.path = new Path();
        this.points.add(new PointF(this.originX, this.originY));
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(3.0f);
        this.strokePaint.setFlags(1);
        this.strokePaint.setColor(Color.rgb(0, 124, 255));
    }

    private PointF rotatePoint(float x, float y, float pivotX, float pivotY, float angle) {
        double r = Math.toRadians(angle);
        float dx = x - pivotX, dy = y - pivotY;
        return new PointF((float) (pivotX + dx * Math.cos(r) - dy * Math.sin(r)), (float) (pivotY + dx * Math.sin(r) + dy * Math.cos(r)));
    }

    public void addPoint(float x, float y, boolean end) {
        // The first call starts the path at the origin, which the constructor has already put into
        // points.
        if (path.isEmpty()) {
            path.moveTo(originX, originY);
        }
        PointF last = points.get(points.size() - 1);
        points.add(new PointF(x, y));
        // The previous point is the control and the midpoint is the end: (0,0) followed by (10,4)
        // curves to (5,2).
        path.quadTo(last.x, last.y, (last.x + x) / 2, (last.y + y) / 2);
        leftX = Math.min(leftX, (int) x);
        rightX = Math.max(rightX, (int) x);
        topY = Math.min(topY, (int) y);
        bottomY = Math.max(bottomY, (int) y);
        // The last segment runs straight to the final point, since the quads stop at midpoints.
        // Bounds and anchor are set only here, so until the stroke ends the hit tests use the
        // constructor's 1 px rect.
        if (end) {
            path.lineTo(x, y);
            updateBounds();
        }
        invalidate();
    }

    public void endDrag(MotionEvent event, float x1, float y1, float x2, float y2) {
        // Only the press and release points are compared, so a drag that comes back to exactly
        // where it started sends nothing.
        if (distance(x1, y1, x2, y2) > 0) {
            Rect r = getViewBoundsRect();
            if (changeListener != null) {
                changeListener.onViewChanged(r.left, r.top, r.right, r.bottom);
            }
            handler.obtainMessage(1, this).sendToTarget();
        }
        invalidate();
    }

    public void startDrag(MotionEvent event) {
        // Both the press point used by endDrag and the previous point used by dragTo start at the
        // touch.
        downX = prevX = event.getX();
        downY = prevY = event.getY();
        handler.obtainMessage(0, this).sendToTarget();
    }

    public void dragTo(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (mode == 1) {
            // Dragging the dot turns the stroke about its centre.
            float cx = anchorX + offsetX, cy = anchorY + offsetY;
            // The centre is in screen terms because the canvas is translated before it is turned.
            // Only the angle change since the last event is added: going from 0° to 90° about the
            // centre adds 90.
            rotation += (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(prevY - cy, prevX - cx));
        } else {
            // Offsets take float deltas, so nothing is lost to rounding.
            offsetX += x - prevX;
            offsetY += y - prevY;
        }
        prevX = x;
        prevY = y;
        invalidate();
    }

    private void updateBounds() {
        // Example: strokeWidth 5 gives (int) 2.5 + 1 = 3 px of padding around the point extremes.
        int half = (int) (strokeWidth / 2) + 1;
        boundsRect.set(leftX - half, topY - half, rightX + half, bottomY + half);
        anchorX = boundsRect.exactCenterX();
        anchorY = boundsRect.exactCenterY();
    }

    public Rect getViewBoundsRect() {
        viewRect.set(boundsRect);
        // The offset is truncated to int, and rotation does not enter the returned rect.
        viewRect.offset((int) offsetX, (int) offsetY);
        return viewRect;
    }

    private PointF toOwnFrame(float x, float y) {
        // The touch in the stroke's own frame: before it was moved and turned.
        return rotatePoint(x - offsetX, y - offsetY, anchorX, anchorY, -rotation);
    }

    public void setChangeViewListener(ViewChangeListener listener) {
        changeListener = listener;
    }

    @Override
    protected boolean onDrawTo(MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_UP and ACTION_CANCEL add the final point and close off the stroke.
        addPoint(event.getX(), event.getY(), action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // Translate first, then rotate about the anchor: a recorded point p lands at offset +
        // anchor + R(p − anchor).
        canvas.rotate(rotation, anchorX, anchorY);
        canvas.drawPath(path, paint);
        if (isSelected()) {
            drawHandles(canvas);
        }
        canvas.restore();
    }
}
