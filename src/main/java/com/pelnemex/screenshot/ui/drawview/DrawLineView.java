/*
 * Draws a straight line from (startX, startY) to (endX, endY) with the given Paint. While the line
 * is being drawn, drawTo moves the end. Afterwards a touch picks the start handle, the end handle
 * or the line itself, and moveBy shifts the chosen ends by truncated deltas. boundsRect spans the
 * two ends and is refreshed on every change. The handler gets message 0 on grab and message 1 on
 * release after a move, when the change listener also gets the bounds.
 */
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
import android.graphics.Color;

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

    private void drawHandles(Canvas canvas) {
        // The copy keeps the line paint's style and cap, while the width becomes 3 and the colour
        // blue; the handles are 15 px circles on both ends.
        Paint handle = new Paint(paint);
        handle.setStrokeWidth(3);
        handle.setColor(Color.rgb(0, 124, 255));
        canvas.drawCircle(startX, startY, 15, handle);
        canvas.drawCircle(endX, endY, 15, handle);
    }

    public DrawLineView(DrawPicActivity activity, float x, float y, Paint paint, Handler handler) {
        super(activity);
        this.handler = handler;
        this.context = activity;
        this.activity = activity;
        this.startX = x;
        this.startY = y;
        // The end starts 1 px off in each direction, so the line has nonzero length before the
        // first drawTo.
        this.endX = x + 1.0f;
        this.endY = 1.0f + y;
        this.paint = paint;
        this.boundsRect = new Rect();
        this.dirtyRect = new Rect();
        this.shape = new SelectionShape(new Point((int) this.startX, (int) this.startY), new Point((int) this.endX, (int) this.endY), paint.getStrokeWidth(), this.scaleX, this.scaleY);
        setOnTouchListener(this);
    }

    public void setpaintsize(int size) {
        paint.setStrokeWidth(size);
        updateBounds();
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    public void moveBy(int distX, int distY) {
        // selectedIndex 1 drags the start alone, 2 the end alone, anything else the whole line.
        if (selectedIndex != 2) {
            startX += distX;
            startY += distY;
        }
        if (selectedIndex != 1) {
            endX += distX;
            endY += distY;
        }
        updateBounds();
        invalidate();
    }

    public void dragTo(MotionEvent event) {
        // Deltas are truncated and lastX advances only by the truncated amount, so a fractional
        // remainder counts toward the next event.
        int dx = (int) (event.getX() - lastX), dy = (int) (event.getY() - lastY);
        moveBy(dx, dy);
        lastX += dx;
        lastY += dy;
        moved = true;
    }

    private void updateBounds() {
        // The box holds just the two endpoints, without the stroke width: (10,40) to (30,20) gives
        // (10,20)-(30,40).
        boundsRect.set((int) Math.min(startX, endX), (int) Math.min(startY, endY), (int) Math.max(startX, endX), (int) Math.max(startY, endY));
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
                shape.initialize(new Point((int) startX, (int) startY), new Point((int) endX, (int) endY), paint.getStrokeWidth(), scaleX, scaleY);
                // The handles count only while selected and are tested before the line; where a
                // touch is within 30 px of both ends, the start is taken.
                if (isSelected() && Math.hypot(x - startX, y - startY) < 30) {
                    selectedIndex = 1;
                } else if (isSelected() && Math.hypot(x - endX, y - endY) < 30) {
                    selectedIndex = 2;
                } else if (shape.containsPoint(x, y, false)) {
                    selectedIndex = 0;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                moved = false;
                handler.obtainMessage(0, this).sendToTarget();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragTo also sets moved, which the release branch reads.
                dragTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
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
        // Only the end follows the finger; the start stays at the constructor's point.
        endX = event.getX();
        endY = event.getY();
        updateBounds();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint);
        if (isSelected()) {
            drawHandles(canvas);
        }
    }
}
