package com.pelnemex.screenshot.capture;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.ali.fixHelper;
import android.util.Log;

public class SelectionShape {
    float strokeWidth;
    /**
     * Starts as an empty Region before the constructor body runs initialize.
     */
    Region region = new Region();
    Path path;
    RectF bounds;
    float scale;
    float rotation;
    Point startPoint;
    Point endPoint;

    static {
        // Runs once at class load, before the first constructor call.
        fixHelper.fixfunc(new int[]{1084, 1085, 1086});
    }

    /**
     * Constructs a {@link com.pelnemex.screenshot.capture.SelectionShape} spanning the two given points.
     */
    public SelectionShape(Point startPoint, Point endPoint, float strokeWidth, float scale, float rotation) {
        // The constructor only forwards here; initialize is public, so the same object can be set
        // up again later with new points.
        initialize(startPoint, endPoint, strokeWidth, scale, rotation);
    }

    private PointF computeRotatedPoint(final float x, final float y,
                                              final float cx, final float cy, final double angle,
                                              boolean fromRad) {
        double r = fromRad ? angle : Math.toRadians(angle);
        double cos = Math.cos(r), sin = Math.sin(r);
        return new PointF((float) (cx + (x - cx) * cos - (y - cy) * sin), (float) (cy + (x - cx) * sin + (y - cy) * cos));
    }

    public void initialize(Point startPoint, Point endPoint, float strokeWidth, float scale, float rotation) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.strokeWidth = strokeWidth;
        this.scale = scale;
        this.rotation = rotation;
        // A band along the segment, half a stroke plus a finger's margin wide, grown by scale.
        float half = strokeWidth * (1 + scale) / 2 + 20;
        float x = startPoint.x, y = startPoint.y;
        float length = (float) Math.hypot(endPoint.x - x, endPoint.y - y);
        double angle = Math.toDegrees(Math.atan2(endPoint.y - y, endPoint.x - x)) + rotation;
        path = new Path();
        PointF p = computeRotatedPoint(x - half, y - half, x, y, angle, false);
        path.moveTo(p.x, p.y);
        p = computeRotatedPoint(x + length + half, y - half, x, y, angle, false);
        path.lineTo(p.x, p.y);
        p = computeRotatedPoint(x + length + half, y + half, x, y, angle, false);
        path.lineTo(p.x, p.y);
        p = computeRotatedPoint(x - half, y + half, x, y, angle, false);
        path.lineTo(p.x, p.y);
        path.close();
        bounds = new RectF();
        path.computeBounds(bounds, true);
        region.setPath(path, new Region((int) bounds.left - 1, (int) bounds.top - 1, (int) bounds.right + 1, (int) bounds.bottom + 1));
    }

    /**
     * Function that returns true if shape region contains the given point.
     *
     * @param x x coordinate of query point
     * @param y y coordinate of query point
     * @return true if point is contained in shape region
     */
    public boolean containsPoint(final float x, final float y, boolean writeLog) {
        boolean inside = region.contains((int) x, (int) y);
        if (writeLog) {
            Log.d("SelectionShape", x + "," + y + " in " + bounds + ": " + inside);
        }
        return inside;
    }
}// class SelectionShape ends
