package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable nested in DrawPicActivity$2 that keeps that outer Runnable as a final field.
 */
class DrawPicActivity$2$1
  implements Runnable
{
  final DrawPicActivity$2 outer;

  static {
    fixHelper.fixfunc(new int[]{1349, 1});
  }

  DrawPicActivity$2$1(DrawPicActivity$2 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    if (outer.path.isEmpty()) {
        DrawPicActivity.onSaveFailed(outer.activity);
    } else {
        outer.activity.imagePath = outer.path;
        DrawPicActivity.onSaved(outer.activity);
    }
  }
}
