package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable nested in SetPathActivity$3 that keeps that outer object as a final field.
 */
class SetPathActivity$3$1
  implements Runnable
{
  final SetPathActivity$3 outer;

  static {
    fixHelper.fixfunc(new int[]{1828, 1});
  }

  SetPathActivity$3$1(SetPathActivity$3 outer) {
    this.outer = outer;
  }

  @Override
  public native void run();
}
