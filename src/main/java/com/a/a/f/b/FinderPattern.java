package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.ResultPoint;

public final class FinderPattern extends ResultPoint {

  private final float estimatedModuleSize;
  private int count;

  static {
    fixHelper.fixfunc(new int[]{5, 6, 7, 8});
  }

  /**
   * Keeps the estimated module size with the position, and count starts at 1 for every new instance.
   */
  FinderPattern(float posX, float posY, float estimatedModuleSize) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
    this.count = 1;
  }

  public float getEstimatedModuleSize() {
    return estimatedModuleSize;
  }

  int getCount() {
    return count;
  }

  void incrementCount() {
    count++;
  }

  boolean aboutEquals(float i, float j, float moduleSize) {
    return aboutEquals(this, estimatedModuleSize, i, j, moduleSize);
  }

  /**
   * Whether point, of estimatedModuleSize, lies within moduleSize of row i and column j with a
   * module size close to moduleSize; shared with AlignmentPattern.
   */
  static boolean aboutEquals(ResultPoint point, float estimatedModuleSize, float i, float j, float moduleSize) {
    if (Math.abs(i - point.getY()) <= moduleSize && Math.abs(j - point.getX()) <= moduleSize) {
      float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
      return moduleSizeDiff <= 1.0f || moduleSizeDiff / estimatedModuleSize <= 1.0f;
    }
    return false;
  }

}
