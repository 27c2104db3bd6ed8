package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Captures an int when it is constructed, so run sees the value from creation time, not any later
 * one.
 */
class DrawPicActivity$6
  implements Runnable
{
  final DrawPicActivity activity;
  final int value;

  static {
    fixHelper.fixfunc(new int[]{9, 1});
  }

  DrawPicActivity$6(DrawPicActivity activity, int value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public native void run();
}
