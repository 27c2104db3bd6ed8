package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable holding a strong reference to the activity, so the activity stays reachable for as long
 * as this object does.
 */
class DrawPicActivity$2
  implements Runnable
{
  final DrawPicActivity activity;

  static {
    fixHelper.fixfunc(new int[]{123, 1});
  }

  DrawPicActivity$2(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void run();
}
