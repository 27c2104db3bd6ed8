/*
 * Stand-in for the QR library's bit matrix; wraps ZXing's BitMatrix (a() gives it back).
 */
package com.a.a.b;

import com.google.zxing.common.BitMatrix;

public final class b_2 {

    private final BitMatrix a;

    public b_2(BitMatrix bits) {
        this.a = bits;
    }

    public BitMatrix a() {
        return a;
    }

    public boolean a(int x, int y) {
        return a.get(x, y);
    }

    public int b() {
        return a.getWidth();
    }

    public int c() {
        return a.getHeight();
    }
}
