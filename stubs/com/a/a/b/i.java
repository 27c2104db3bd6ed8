/*
 * Stand-in for the QR library's detector result (sampled bits and the points found); a ZXing
 * DetectorResult.
 */
package com.a.a.b;

import com.a.a.n;
import com.google.zxing.common.DetectorResult;

public final class i extends DetectorResult {

    public i(b_2 bits, n[] points) {
        super(bits.a(), points);
    }
}
