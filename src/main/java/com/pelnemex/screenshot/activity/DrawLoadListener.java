/*
 * Reports DrawLoadRunnable's load result to DrawPicActivity. On success it calls onPictureLoaded.
 * On failure it shows the draw_load_failed toast and closes the activity.
 */
package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.R;

/**
 * Image-load callback that keeps its enclosing DrawLoadRunnable instance, set once in the
 * constructor.
 */
class DrawLoadListener
  implements BitmapSaver.ImageLoadListener
{
  final DrawLoadRunnable outer;

  static {
    fixHelper.fixfunc(new int[]{605, 606});
  }

  DrawLoadListener(DrawLoadRunnable outer) {
    this.outer = outer;
  }

  @Override
  public void onLoaded() {
    DrawPicActivity.onPictureLoaded(outer.activity);
  }

  @Override
  public void onLoadFailed() {
    DrawPicActivity.showToast(outer.activity, outer.activity.getString(R.string.draw_load_failed));
    // The activity is closed here because DrawLoadRunnable calls onLoadFailed only when
    // screenBitmap is null.
    outer.activity.finish();
  }
}
