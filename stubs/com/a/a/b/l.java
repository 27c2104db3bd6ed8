/*
 * Stand-in for the QR library's grid sampler; hands on to ZXing's GridSampler.
 */
package com.a.a.b;

import com.a.a.i;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.GridSampler;

public final class l {

    private static final l a = new l();

    public static l a() {
        return a;
    }

    public b_2 a(b_2 image, int dimension, n transform) throws i {
        try {
            return new b_2(GridSampler.getInstance().sampleGrid(image.a(), dimension, dimension, transform.a));
        } catch (NotFoundException e) {
            throw i.a();
        }
    }
}
