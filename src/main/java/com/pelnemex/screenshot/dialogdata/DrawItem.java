package com.pelnemex.screenshot.dialogdata;

import android.graphics.Point;
import android.view.View;

/**
 * One item drawn on the picture in the drawing editor, one per touch gesture: its tool, its view
 * (null for a mosaic area, which goes into the picture itself) and the gesture's start and end.
 */
public class DrawItem extends LineSegment {
    public int mode;
    public View view;

    public DrawItem(int mode, View view, Point start, Point end) {
        this.mode = mode;
        this.view = view;
        this.start = start;
        this.end = end;
    }
}
