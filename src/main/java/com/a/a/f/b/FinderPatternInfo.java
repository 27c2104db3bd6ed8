/*
 * Holds three FinderPattern values taken from an array in bottom-left, top-left, top-right order,
 * and each getter hands back its stored value unchanged. All fields are final, so the trio is
 * fixed once built.
 */
package com.a.a.f.b;

import com.ali.fixHelper;

public final class FinderPatternInfo {

  private final FinderPattern bottomLeft;
  private final FinderPattern topLeft;
  private final FinderPattern topRight;

  static {
    fixHelper.fixfunc(new int[]{57, 58, 59});
  }

  /**
   * Uses only the first three entries, so an array shorter than three throws
   * ArrayIndexOutOfBoundsException.
   */
  public FinderPatternInfo(FinderPattern[] patternCenters) {
    this.bottomLeft = patternCenters[0];
    this.topLeft = patternCenters[1];
    this.topRight = patternCenters[2];
  }

  public FinderPattern getBottomLeft() {
    return bottomLeft;
  }

  public FinderPattern getTopLeft() {
    return topLeft;
  }

  public FinderPattern getTopRight() {
    return topRight;
  }

}
