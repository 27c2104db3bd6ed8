/*
 * Draws a rectangle (mode 0) or an oval (any other mode) inside boundsRect, turned by rotation
 * degrees about its centre. While the shape is being drawn, drawTo spans boundsRect between the
 * first touch and the current one. Afterwards a touch is mapped back into the unturned frame and
 * picks the rotate handle at the top-right corner, the resize dot at the bottom-right, or the
 * shape itself; each move then rotates, resizes or drags. updateHandles keeps both handle rects
 * and the centre in step with boundsRect after every change. The handler gets message 0 on grab
 * and message 1 on release after a move, when the change listener also gets the bounds.
 */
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
import android.graphics.RectF;
import com.pelnemex.screenshot.capture.ViewUtil;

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
    /**
     * Degrees applied by canvas.rotate about (centerX, centerY) in onDraw; the value may grow past
     * ±360, since only its value modulo 360 shows.
     */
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

    /**
     * 1 for the rotate handle, 2 for the resize dot, 0 for the shape; it is set on each accepted
     * press and read by ACTION_MOVE.
     */
    public int selectedIndex = -1;

    float startXPos;

    float startYPos;

    static {
        fixHelper.fixfunc(new int[]{2668, 2669, 2670, 2671, 2672, 2673, 2674, 2675, 2676, 2677, 2678, 2679, 2680, 2681,
                2682});
    }

    private PointF toOwnFrame(float x, float y) {
        // The touch in the frame's own, unturned coordinates.
        double r = Math.toRadians(-rotation);
        float dx = x - centerX, dy = y - centerY;
        return new PointF((float) (centerX + dx * Math.cos(r) - dy * Math.sin(r)), (float) (centerY + dx * Math.sin(r) + dy * Math.cos(r)));
    }

    public void rotateTo(MotionEvent event) {
        double now = Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
        // Only the change since the last event is added: lastAngle 10 and now 40 add 30. Where
        // atan2 wraps from 179 to -179 the step is -358, which turns the canvas the same as +2.
        rotation += (float) (now - lastAngle);
        lastAngle = now;
        invalidate();
    }

    public void resizeTo(MotionEvent event) {
        PointF p = toOwnFrame(event.getX(), event.getY());
        // Left and top stay put, and the size never drops under 10 px: with left 100, a touch at
        // own-frame x 95 sets right to 110.
        boundsRect.right = Math.max(boundsRect.left + 10, (int) p.x);
        boundsRect.bottom = Math.max(boundsRect.top + 10, (int) p.y);
        updateHandles();
        invalidate();
    }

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
        this.strokePaint = paint;
        this.rotateDrawable = this.context.getResources().getDrawable(android.R.drawable.ic_menu_rotate);
        this.dotDrawable = this.context.getResources().getDrawable(R.drawable.draw_frame_dot);
        this.fillPaint = new Paint();
        this.fillPaint.setFlags(1);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(3.0f);
        this.fillPaint.setColor(Color.rgb(0, 124, 255));
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        // The frame starts as 10 × 10 at the touch, so the handles and the hit test have a
        // non-empty rect before drawTo is first called.
        this.boundsRect = new Rect((int) x, (int) y, ((int) x) + 10, ((int) y) + 10);
        // Both handle rects are 60 × 60 squares centred on a corner: the rotate one on the
        // top-right, the dot on the bottom-right.
        this.rotateRect = new Rect(this.boundsRect.right - 30, this.boundsRect.top - 30, this.boundsRect.right + 30, this.boundsRect.top + 30);
        this.rotateDrawable.setBounds(this.rotateRect);
        this.dotRect = new Rect(this.boundsRect.right - 30, this.boundsRect.bottom - 30, this.boundsRect.right + 30, this.boundsRect.bottom + 30);
        this.dotDrawable.setBounds(this.dotRect);
        // This uses integer division, so a box from 100 to 110 gives 105; later updates use
        // exactCenterX and exactCenterY instead.
        this.centerX = (this.boundsRect.left + this.boundsRect.right) / 2;
        this.centerY = (this.boundsRect.top + this.boundsRect.bottom) / 2;
        setOnTouchListener(this);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    public void moveBy(int distX, int distY) {
        boundsRect.offset(distX, distY);
        updateHandles();
        invalidate();
    }

    public void dragTo(MotionEvent event) {
        // Deltas are truncated and lastX advances only by the truncated amount, so fractions carry
        // over to the next event.
        int dx = (int) (event.getX() - lastX), dy = (int) (event.getY() - lastY);
        moveBy(dx, dy);
        lastX += dx;
        lastY += dy;
    }

    private void updateHandles() {
        rotateRect.set(boundsRect.right - 30, boundsRect.top - 30, boundsRect.right + 30, boundsRect.top + 30);
        rotateDrawable.setBounds(rotateRect);
        dotRect.set(boundsRect.right - 30, boundsRect.bottom - 30, boundsRect.right + 30, boundsRect.bottom + 30);
        dotDrawable.setBounds(dotRect);
        centerX = boundsRect.exactCenterX();
        centerY = boundsRect.exactCenterY();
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
                PointF p = toOwnFrame(x, y);
                // The outline reach is half the stroke plus 15 px: a stroke of 4 gives 17 px each
                // way from the edge.
                float w = strokePaint.getStrokeWidth() / 2 + 15;
                RectF outer = new RectF(boundsRect), inner = new RectF(boundsRect);
                // outer grows and inner shrinks by w, so for a rectangle only the band between
                // them hits. When the box is narrower than 2w, inner is inverted, RectF.contains
                // returns false for it, and the whole outer area hits.
                outer.inset(-w, -w);
                inner.inset(w, w);
                // The handles are tested in the unturned frame too, since onDraw draws them inside
                // the rotated canvas; they count only while selected.
                if (isSelected() && rotateRect.contains((int) p.x, (int) p.y)) {
                    selectedIndex = 1;
                } else if (isSelected() && dotRect.contains((int) p.x, (int) p.y)) {
                    selectedIndex = 2;
                } else if (mode == 0 ? outer.contains(p.x, p.y) && !inner.contains(p.x, p.y)
                        : ViewUtil.isInsideRectBounds(outer, 2 * w, p.x, p.y)) {
                    selectedIndex = 0;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                moved = false;
                // Seeds rotateTo's reference angle, so the first move turns by the finger's
                // movement since this press and not from an earlier gesture's angle.
                lastAngle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                handler.obtainMessage(0, this).sendToTarget();
                return true;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                if (selectedIndex == 1) {
                    rotateTo(event);
                } else if (selectedIndex == 2) {
                    resizeTo(event);
                } else {
                    dragTo(event);
                }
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
        float x = event.getX(), y = event.getY();
        // The box spans the press point and the current touch in either direction: press (200,200)
        // and touch (150,260) give (150,200)-(200,260).
        boundsRect.set((int) Math.min(startXPos, x), (int) Math.min(startYPos, y), (int) Math.max(startXPos, x), (int) Math.max(startYPos, y));
        updateHandles();
        invalidate();
        return true;
    }

    private void drawShape(Canvas canvas) {
        if (mode == 0) {
            canvas.drawRect(boundsRect, strokePaint);
        } else {
            canvas.drawOval(new RectF(boundsRect), strokePaint);
        }
    }

    private void drawHandles(Canvas canvas) {
        // The selection outline is drawn over boundsRect in the blue fillPaint inside the rotated
        // canvas, so it turns with the shape.
        canvas.drawRect(boundsRect, fillPaint);
        rotateDrawable.draw(canvas);
        dotDrawable.draw(canvas);
    }

    public void setpaintsize(int size) {
        // strokePaint is the Paint passed to the constructor, so the new width is set on that
        // shared object.
        strokePaint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // This is the same centre that toOwnFrame uses, so what is drawn and what is hit-tested
        // line up.
        canvas.rotate(rotation, centerX, centerY);
        drawShape(canvas);
        if (isSelected()) {
            drawHandles(canvas);
        }
        canvas.restore();
    }
}
