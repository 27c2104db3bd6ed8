package com.pelnemex.screenshot.ui.bigimg;

import com.ali.fixHelper;

/**
 * Zoom listener tied to one LargeImageView; only onScale is overridden, and the other callbacks
 * come from ZoomListenerAdapter.
 */
class LargeImageView$1 extends ZoomGestureDetector.ZoomListenerAdapter
{
  final LargeImageView imageView;

  static
  {
    fixHelper.fixfunc(new int[]{2052, 1});
  }

  LargeImageView$1(LargeImageView paramLargeImageView)
  {
    imageView = paramLargeImageView;
  }

  @Override
  public native boolean onScale(ZoomGestureDetector paramZoomGestureDetector);
}
