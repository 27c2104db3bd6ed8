package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.ResultPoint;

public final class d extends ResultPoint {

  private final float a;
  private int b;

  static {
    fixHelper.fixfunc(new int[]{5, 6, 7, 8});
  }

  /**
   * Keeps the estimated module size with the position, and b starts at 1 for every new instance.
   */
  d(float posX, float posY, float estimatedModuleSize) {
    super(posX, posY);
    this.a = estimatedModuleSize;
    this.b = 1;
  }

  public float c() {
    return a;
  }

  int d() {
    return b;
  }

  void e() {
    b++;
  }

  boolean a(float i, float j, float f) {
    return aboutEquals(this, a, i, j, f);
  }

  /**
   * Whether point, of the given module size, lies within f of row i and column j with a module size
   * close to f; shared with the alignment pattern a_2.
   */
  static boolean aboutEquals(ResultPoint point, float moduleSize, float i, float j, float f) {
    if (Math.abs(i - point.getY()) <= f && Math.abs(j - point.getX()) <= f) {
      float moduleSizeDiff = Math.abs(f - moduleSize);
      return moduleSizeDiff <= 1.0f || moduleSizeDiff / moduleSize <= 1.0f;
    }
    return false;
  }

}
