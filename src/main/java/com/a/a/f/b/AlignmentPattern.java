/*
 * A ResultPoint that also keeps the module size estimated where this alignment pattern was found.
 */
package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.ResultPoint;

/**
 * Keeps the estimated module size alongside the position given to ResultPoint.
 */
public final class AlignmentPattern extends ResultPoint {

  private final float estimatedModuleSize;

  static {
      fixHelper.fixfunc(new int[]{527, 1});
  }

  AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
      super(posX, posY);
      this.estimatedModuleSize = estimatedModuleSize;
  }

  /**
   * i is compared with the y coordinate and j with the x coordinate, and both are handed to the
   * shared check in FinderPattern.
   */
  boolean aboutEquals(float i, float j, float moduleSize) {
      return FinderPattern.aboutEquals(this, estimatedModuleSize, i, j, moduleSize);
  }


}
