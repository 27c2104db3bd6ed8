/*
 * Stand-in for the QR library's result point (x, y); hands on to ZXing's ResultPoint.
 */
package com.a.a;

import com.google.zxing.ResultPoint;

public class n extends ResultPoint {

    public n(float x, float y) {
        super(x, y);
    }

    public final float a() {
        return getX();
    }

    public final float b() {
        return getY();
    }

    public static float a(n pattern1, n pattern2) {
        return ResultPoint.distance(pattern1, pattern2);
    }

    /** Orders three finder patterns as bottom left, top left, top right. */
    public static void a(n[] patterns) {
        ResultPoint.orderBestPatterns(patterns);
    }
}
