package com.a.a.f.b;

import com.ali.fixHelper;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.Vector;

/**
 * Holds a search window (start, width, height), a module size and a three-entry count buffer that
 * is reused between scans.
 */
final class b_2 {

  private final BitMatrix a;
  private final Vector b;
  private final int c;
  private final int d;
  private final int e;
  private final int f;
  private final float g;
  private final int[] h;
  private final ResultPointCallback i;

  static {
      fixHelper.fixfunc(new int[]{456, 457, 458, 459});
  }

  b_2(BitMatrix image,
      int startX,
      int startY,
      int width,
      int height,
      float moduleSize,
      ResultPointCallback resultPointCallback) {
      this.a = image;
      this.b = new Vector(5);
      this.c = startX;
      this.d = startY;
      this.e = width;
      this.f = height;
      this.g = moduleSize;
      this.h = new int[3];
      this.i = resultPointCallback;
  }

  a_2 a() throws NotFoundException {
    int maxJ = c + e;
    int middleI = d + (f >> 1);
    int[] stateCount = new int[3];
    for (int iGen = 0; iGen < f; iGen++) {
      // Rows from the middle outwards: middle, below, above, two below, ...
      int i = middleI + ((iGen & 1) == 0 ? (iGen + 1) >> 1 : -((iGen + 1) >> 1));
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = c;
      while (j < maxJ && !a.get(j, i)) {
        j++;
      }
      int currentState = 0;
      for (; j < maxJ; j++) {
        if (a.get(j, i)) {
          if (currentState == 1) {
            stateCount[1]++;
          } else if (currentState == 2) {
            if (a(stateCount)) {
              a_2 confirmed = a(stateCount, i, j);
              if (confirmed != null) {
                return confirmed;
              }
            }
            stateCount[0] = stateCount[2];
            stateCount[1] = 1;
            stateCount[2] = 0;
            currentState = 1;
          } else {
            stateCount[++currentState]++;
          }
        } else {
          if (currentState == 1) {
            currentState++;
          }
          stateCount[currentState]++;
        }
      }
      if (a(stateCount)) {
        a_2 confirmed = a(stateCount, i, maxJ);
        if (confirmed != null) {
          return confirmed;
        }
      }
    }
    // Nothing was seen twice: take the first guess, if any.
    if (!b.isEmpty()) {
      return (a_2) b.elementAt(0);
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Center of the last run in a three-run pattern: end, minus the third run, minus half the middle
   * run. E.g. end 20 with counts {_, 4, 2} gives 20 - 2 - 2 = 16.
   */
  private static float a(int[] stateCount, int end) {
    return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
  }

  private a_2 a(int[] stateCount, int i, int j) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    float centerJ = a(stateCount, j);
    float centerI = a(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
    if (Float.isNaN(centerI)) {
      return null;
    }
    float estimatedModuleSize = stateCountTotal / 3.0f;
    for (int index = 0; index < b.size(); index++) {
      if (((a_2) b.elementAt(index)).a(centerI, centerJ, estimatedModuleSize)) {
        return new a_2(centerJ, centerI, estimatedModuleSize);
      }
    }
    a_2 point = new a_2(centerJ, centerI, estimatedModuleSize);
    b.addElement(point);
    if (this.i != null) {
      this.i.foundPossibleResultPoint(point);
    }
    return null;
  }

  private float a(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
    int maxI = a.getHeight();
    int[] stateCount = h;
    stateCount[0] = 0;
    stateCount[1] = 0;
    stateCount[2] = 0;
    int i = startI;
    while (i >= 0 && a.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i--;
    }
    if (i < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i >= 0 && !a.get(centerJ, i) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      i--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }
    i = startI + 1;
    while (i < maxI && a.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i++;
    }
    if (i == maxI || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i < maxI && !a.get(centerJ, i) && stateCount[2] <= maxCount) {
      stateCount[2]++;
      i++;
    }
    if (stateCount[2] > maxCount) {
      return Float.NaN;
    }
    // More than 40% off the horizontal total: not the same pattern.
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }
    return a(stateCount) ? a(stateCount, i) : Float.NaN;
  }

  private boolean a(int[] stateCount) {
    // Each of the three runs within half a module of the module size.
    float maxVariance = g / 2.0f;
    for (int k = 0; k < 3; k++) {
      if (Math.abs(g - stateCount[k]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

}
