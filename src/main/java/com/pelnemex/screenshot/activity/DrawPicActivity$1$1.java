package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.R;

/**
 * Image-load callback that keeps its enclosing DrawPicActivity$1 instance, set once in the
 * constructor.
 */
class DrawPicActivity$1$1
  implements BitmapSaver.ImageLoadListener
{
  final DrawPicActivity$1 outer;

  static {
    fixHelper.fixfunc(new int[]{605, 606});
  }

  DrawPicActivity$1$1(DrawPicActivity$1 outer) {
    this.outer = outer;
  }

  @Override
  public void onLoaded() {
    DrawPicActivity.onPictureLoaded(outer.activity);
  }

  @Override
  public void onLoadFailed() {
    DrawPicActivity.showToast(outer.activity, outer.activity.getString(R.string.draw_load_failed));
    outer.activity.finish();
  }
}
