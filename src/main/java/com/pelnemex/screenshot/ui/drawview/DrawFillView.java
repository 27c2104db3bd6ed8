/*
 * Draws a filled arrow from (startX, startY) to (endX, endY). While the arrow is being drawn,
 * drawTo moves the head with each event. Afterwards a touch grabs the tail handle, the head handle
 * or the arrow body, and moveBy shifts the chosen ends. Every change goes through updateArrow,
 * which rebuilds the path from the current ends and stroke width and rounds its bounds out into
 * boundsRect. The handler gets message 0 with this view on grab and message 1 on release after a
 * move, when the change listener also gets the bounds.
 */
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
import android.graphics.Color;
import android.graphics.RectF;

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

    /**
     * Turns (x,y) about the pivot by angle degrees: (10,0) about the origin by 90 gives (0,10),
     * which on screen, with y pointing down, is a clockwise turn.
     */
    private float[] rotatePoint(float x, float y, float pivotX, float pivotY, float angle) {
        double r = Math.toRadians(angle);
        float dx = x - pivotX, dy = y - pivotY;
        return new float[]{(float) (pivotX + dx * Math.cos(r) - dy * Math.sin(r)), (float) (pivotY + dx * Math.sin(r) + dy * Math.cos(r))};
    }

    private void drawHandles(Canvas canvas) {
        // A new Paint is made on each call; the handles are 15 px circles drawn on both ends.
        Paint handle = new Paint();
        handle.setStyle(Paint.Style.STROKE);
        handle.setStrokeWidth(3);
        handle.setColor(Color.rgb(0, 124, 255));
        canvas.drawCircle(startX, startY, 15, handle);
        canvas.drawCircle(endX, endY, 15, handle);
    }

    public DrawFillView(DrawPicActivity activity, Paint paint, Handler handler) {
        super(activity);
        this.context = activity.getApplicationContext();
        this.handler = handler;
        this.activity = activity;
        this.path = new Path();
        // The shaft and the head are separate closed subpaths, filled by the nonzero winding rule.
        this.path.setFillType(Path.FillType.WINDING);
        this.paint = paint;
        // FILL is set on the Paint passed in, so any other user of that object sees it as well.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.boundsRect = new Rect();
        this.dirtyRect = new Rect();
        this.shape = new SelectionShape(new Point((int) this.startX, (int) this.startY), new Point((int) this.endX, (int) this.endY), paint.getStrokeWidth(), this.scaleX, this.scaleY);
        setOnTouchListener(this);
    }

    public void setpaintsize(int size) {
        paint.setStrokeWidth(size);
        // Both the shaft width and the head length depend on the stroke width, so the path has to
        // be rebuilt.
        updateArrow();
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    public void moveBy(int distX, int distY) {
        // selectedIndex 1 drags the tail alone, 2 the head alone, anything else the whole arrow.
        if (selectedIndex != 2) {
            startX += distX;
            startY += distY;
        }
        if (selectedIndex != 1) {
            endX += distX;
            endY += distY;
        }
        updateArrow();
        invalidate();
    }

    public void buildArrow(int x1, int y1, int x2, int y2, int width) {
        // The arrow from (x1,y1) to (x2,y2): a shaft as wide as the stroke and a head of two wings.
        double length = Math.hypot(x2 - x1, y2 - y1), head = Math.min(length, width * 3 + 12);
        double angle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        // shaft runs along the arrow to the base of the head; side and other are the two
        // perpendiculars of half the stroke width, one on each side.
        double[] shaft = rotateVector(x2 - x1, y2 - y1, length - head, false, 0);
        double[] side = rotateVector(x2 - x1, y2 - y1, width / 2.0, false, 90);
        double[] other = rotateVector(x2 - x1, y2 - y1, width / 2.0, true, 90);
        float bx = x1 + (float) shaft[0], by = y1 + (float) shaft[1];
        path.reset();
        // The shaft is a quad whose four corners lie half a width to each side of the tail and of
        // the head's base.
        path.moveTo(x1 + (float) side[0], y1 + (float) side[1]);
        path.lineTo(bx + (float) side[0], by + (float) side[1]);
        path.lineTo(bx + (float) other[0], by + (float) other[1]);
        path.lineTo(x1 + (float) other[0], y1 + (float) other[1]);
        path.close();
        // The point head px behind the tip on the x axis, turned by the arrow's angle ± 25°, gives
        // the two wing tips: at angle 0 with a 24 px head they sit about (-21.8, ∓10.1) from the
        // tip.
        float[] left = rotatePoint(x2 - (float) head, y2, x2, y2, (float) angle + 25);
        float[] right = rotatePoint(x2 - (float) head, y2, x2, y2, (float) angle - 25);
        path.moveTo(x2, y2);
        path.lineTo(left[0], left[1]);
        path.lineTo(right[0], right[1]);
        path.close();
    }

    public double[] rotateVector(int x, int y, double length, boolean reverse, double angle) {
        // (x,y) turned by angle degrees, pointing back when reverse, scaled to length.
        double r = Math.toRadians(angle), scale = (reverse ? -length : length) / Math.max(Math.hypot(x, y), 1e-6);
        return new double[]{(x * Math.cos(r) - y * Math.sin(r)) * scale, (x * Math.sin(r) + y * Math.cos(r)) * scale};
    }

    private void updateArrow() {
        // The ends and the width are truncated to int before the path is built.
        buildArrow((int) startX, (int) startY, (int) endX, (int) endY, (int) paint.getStrokeWidth());
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // roundOut takes the floor of left and top and the ceiling of right and bottom, so the int
        // rect covers every fractional edge of the path.
        bounds.roundOut(boundsRect);
    }

    public Rect getViewBoundsRect() {
        return boundsRect;
    }

    public void setChangeViewListener(ViewChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area is built here, where it is read, from where the item is now.
                shape.initialize(new Point((int) startX, (int) startY), new Point((int) endX, (int) endY), paint.getStrokeWidth() * 3, scaleX, scaleY);
                // The handles count only while selected and are tested before the body; where a
                // touch is within 30 px of both ends, the tail is taken.
                if (isSelected() && Math.hypot(x - startX, y - startY) < 30) {
                    selectedIndex = 1;
                } else if (isSelected() && Math.hypot(x - endX, y - endY) < 30) {
                    selectedIndex = 2;
                } else if (shape.containsPoint(x, y, false)) {
                    selectedIndex = 0;
                } else {
                    return false;
                }
                moveX = x;
                moveY = y;
                moved = false;
                handler.obtainMessage(0, this).sendToTarget();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are truncated and moveX advances only by the truncated amount, so
                // fractions carry over: moveX 100 and x 105.7 move the arrow by 5 and leave moveX
                // at 105.
                int dx = (int) (x - moveX), dy = (int) (y - moveY);
                moveBy(dx, dy);
                moveX += dx;
                moveY += dy;
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A press and release without any movement sends neither the listener call nor
                // message 1.
                if (moved) {
                    if (changeListener != null) {
                        changeListener.onViewChanged(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom);
                    }
                    handler.obtainMessage(1, this).sendToTarget();
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onDrawTo(MotionEvent event) {
        // Only the head follows the finger; the tail stays wherever startX and startY were set.
        endX = event.getX();
        endY = event.getY();
        updateArrow();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        if (isSelected()) {
            drawHandles(canvas);
        }
    }
}
