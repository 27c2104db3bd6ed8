/*
 * Groups a Matrix, a list of points, a center point, an eight-float array, a View, and a width and
 * height.
 */
package com.pelnemex.screenshot.dialogdata;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;

/**
 * 旋转变换信息
 */

public class ViewTransform {
    public Matrix matrix;
    public ArrayList<Point> points = new ArrayList<Point>();
    public Point center = new Point();
    public float[] vertices = new float[8];
    public View view;

    public int width;
    public int height;
}
