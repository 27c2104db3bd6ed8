package com.a.a.f.b;

import com.a.a.i;
import com.a.a.o;
import com.ali.fixHelper;

import java.util.Vector;

/**
 * Holds a search window (start, width, height), a module size and a three-entry count buffer that
 * is reused between scans.
 */
final class b_2 {

  private final com.a.a.b.b_2 a;
  private final Vector b;
  private final int c;
  private final int d;
  private final int e;
  private final int f;
  private final float g;
  private final int[] h;
  private final o i;

  static {
      fixHelper.fixfunc(new int[]{456, 457, 458, 459});
  }

  b_2(com.a.a.b.b_2 image,
      int startX,
      int startY,
      int width,
      int height,
      float moduleSize,
      o resultPointCallback) {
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

  native a_2 a() throws i;

  /**
   * Center of the last run in a three-run pattern: end, minus the third run, minus half the middle
   * run. E.g. end 20 with counts {_, 4, 2} gives 20 - 2 - 2 = 16.
   */
  private static float a(int[] stateCount, int end) {
    return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
  }

  private native a_2 a(int[] stateCount, int i, int j);

  private native float a(int startI, int centerJ, int maxCount, int originalStateCountTotal);

  private native boolean a(int[] stateCount);

}
