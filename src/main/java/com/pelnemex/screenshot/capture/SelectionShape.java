package com.pelnemex.screenshot.capture;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.ali.fixHelper;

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

    private native PointF computeRotatedPoint(final float x, final float y,
                                              final float cx, final float cy, final double angle,
                                              boolean fromRad);

    public native void initialize(Point startPoint, Point endPoint, float strokeWidth, float scale, float rotation);

    /**
     * Function that returns true if shape region contains the given point.
     *
     * @param x x coordinate of query point
     * @param y y coordinate of query point
     * @return true if point is contained in shape region
     */
    public native boolean containsPoint(final float x, final float y, boolean writeLog);
}// class SelectionShape ends
