/*
 * Holds two points, start and end; both stay null until assigned.
 */
package com.pelnemex.screenshot.dialogdata;

import android.graphics.Point;

/**
 * 二维直线的线段.
 */
public class LineSegment {
    public Point start;
    public Point end;

}
