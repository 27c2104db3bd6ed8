package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.ResultPoint;

/**
 * Keeps the estimated module size alongside the position given to ResultPoint.
 */
public final class a_2 extends ResultPoint {

  private final float a;

  static {
      fixHelper.fixfunc(new int[]{527, 1});
  }

  a_2(float posX, float posY, float estimatedModuleSize) {
      super(posX, posY);
      this.a = estimatedModuleSize;
  }

  boolean a(float i, float j, float f) {
      return d.aboutEquals(this, a, i, j, f);
  }


}
