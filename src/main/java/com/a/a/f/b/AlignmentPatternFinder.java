/*
 * Searches one window of the image for a white-black-white run triple whose three runs each lie
 * near the given module size. find scans the window's rows from its middle outwards and passes
 * each row triple to handlePossibleCenter, which checks the same column vertically with
 * crossCheckVertical. A triple seen again near a stored one is returned at once, and a first
 * sighting goes into possibleCenters and to the callback, if any. With no repeat, find returns the
 * first stored sighting or throws NotFoundException.
 */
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
final class AlignmentPatternFinder {

  private final BitMatrix image;
  /**
   * Holds first sightings only, in the order found, and find returns element 0 when no candidate
   * repeats.
   */
  private final Vector possibleCenters;
  private final int startX;
  private final int startY;
  private final int width;
  private final int height;
  private final float moduleSize;
  private final int[] crossCheckStateCount;
  private final ResultPointCallback resultPointCallback;

  static {
      fixHelper.fixfunc(new int[]{456, 457, 458, 459});
  }

  AlignmentPatternFinder(BitMatrix image,
      int startX,
      int startY,
      int width,
      int height,
      float moduleSize,
      ResultPointCallback resultPointCallback) {
      this.image = image;
      this.possibleCenters = new Vector(5);
      this.startX = startX;
      this.startY = startY;
      this.width = width;
      this.height = height;
      this.moduleSize = moduleSize;
      this.crossCheckStateCount = new int[3];
      this.resultPointCallback = resultPointCallback;
  }

  AlignmentPattern find() throws NotFoundException {
    int maxJ = startX + width;
    // E.g. height 4 from startY 10 gives middleI 12 and rows 12, 11, 13, 10, so exactly the
    // window's rows are visited.
    int middleI = startY + (height >> 1);
    int[] stateCount = new int[3];
    for (int iGen = 0; iGen < height; iGen++) {
      // Rows from the middle outwards: middle, below, above, two below, ...
      int i = middleI + ((iGen & 1) == 0 ? (iGen + 1) >> 1 : -((iGen + 1) >> 1));
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = startX;
      // The first black run enters state 1 with stateCount[0] still 0, so it cannot match until a
      // shift fills the leading run.
      while (j < maxJ && !image.get(j, i)) {
        j++;
      }
      // State 0 counts the white before the black run, state 1 the black run, and state 2 the
      // white after it.
      int currentState = 0;
      for (; j < maxJ; j++) {
        if (image.get(j, i)) {
          if (currentState == 1) {
            stateCount[1]++;
          } else if (currentState == 2) {
            // A black pixel after the trailing white closes the triple, and j is that pixel, one
            // past the white run.
            if (foundPatternCross(stateCount)) {
              AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, j);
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
      // A row may end inside the trailing white, so the window's right edge stands in for the
      // closing pixel.
      if (foundPatternCross(stateCount)) {
        AlignmentPattern confirmed = handlePossibleCenter(stateCount, i, maxJ);
        if (confirmed != null) {
          return confirmed;
        }
      }
    }
    // Nothing was seen twice: take the first guess, if any.
    if (!possibleCenters.isEmpty()) {
      return (AlignmentPattern) possibleCenters.elementAt(0);
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Center of the last run in a three-run pattern: end, minus the third run, minus half the middle
   * run. E.g. end 20 with counts {_, 4, 2} gives 20 - 2 - 2 = 16.
   */
  private static float centerFromEnd(int[] stateCount, int end) {
    return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
  }

  /**
   * Returns a pattern only on a repeat sighting. Null tells find to keep scanning, both after a
   * failed vertical check and after a first sighting has been stored.
   */
  private AlignmentPattern handlePossibleCenter(int[] stateCount, int i, int j) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    float centerJ = centerFromEnd(stateCount, j);
    float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
    if (Float.isNaN(centerI)) {
      return null;
    }
    float estimatedModuleSize = stateCountTotal / 3.0f;
    for (int index = 0; index < possibleCenters.size(); index++) {
      if (((AlignmentPattern) possibleCenters.elementAt(index)).aboutEquals(centerI, centerJ, estimatedModuleSize)) {
        // The returned point uses the newest coordinates and size, and the stored sighting is left
        // unchanged.
        return new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
      }
    }
    AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
    possibleCenters.addElement(point);
    if (this.resultPointCallback != null) {
      this.resultPointCallback.foundPossibleResultPoint(point);
    }
    return null;
  }

  /**
   * Walks column centerJ over the whole image height, not just the window: black up from startI,
   * then the white above it, then black down and the white below it. Returns NaN when a run is too
   * long, black reaches the top or bottom edge, the totals differ or the runs fail.
   */
  private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
    int maxI = image.getHeight();
    int[] stateCount = crossCheckStateCount;
    stateCount[0] = 0;
    stateCount[1] = 0;
    stateCount[2] = 0;
    int i = startI;
    while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i--;
    }
    if (i < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      i--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }
    i = startI + 1;
    while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i++;
    }
    if (i == maxI || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
      stateCount[2]++;
      i++;
    }
    if (stateCount[2] > maxCount) {
      return Float.NaN;
    }
    // More than 40% off the horizontal total: not the same pattern.
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // E.g. a horizontal total of 10 lets vertical totals 7 to 13 pass, because a difference of 4
    // gives 20, which is not below 20.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }
    return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
  }

  /**
   * Runs are measured against the moduleSize field, not against their own total. E.g. a module
   * size of 4 gives a variance of 2, so each run must be 3, 4 or 5 pixels, and an empty leading
   * run fails.
   */
  private boolean foundPatternCross(int[] stateCount) {
    // Each of the three runs within half a module of the module size.
    float maxVariance = moduleSize / 2.0f;
    for (int k = 0; k < 3; k++) {
      if (Math.abs(moduleSize - stateCount[k]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

}
