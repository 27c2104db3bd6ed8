package com.a.a.f.b;

import com.ali.fixHelper;

public final class f {

  private final d a;
  private final d b;
  private final d c;

  static {
    fixHelper.fixfunc(new int[]{57, 58, 59});
  }

  /**
   * Uses only the first three entries, so an array shorter than three throws
   * ArrayIndexOutOfBoundsException.
   */
  public f(d[] patternCenters) {
    this.a = patternCenters[0];
    this.b = patternCenters[1];
    this.c = patternCenters[2];
  }

  public d a() {
    return a;
  }

  public d b() {
    return b;
  }

  public d c() {
    return c;
  }

}
