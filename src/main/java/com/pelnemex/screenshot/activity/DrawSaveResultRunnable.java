package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;

/**
 * Runnable nested in DrawSaveRunnable that keeps that outer Runnable as a final field.
 */
class DrawSaveResultRunnable
  implements Runnable
{
  final DrawSaveRunnable outer;

  static {
    fixHelper.fixfunc(new int[]{1349, 1});
  }

  DrawSaveResultRunnable(DrawSaveRunnable outer) {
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
