/*
 * Applies pinch steps to the view's display window: it divides the window's size by the scale
 * factor and keeps its centre, then recomputes sampling and clamps the window through loadRegion.
 */
package com.pelnemex.screenshot.ui.bigimg;

import com.ali.fixHelper;
import android.graphics.Rect;

class LargeImageZoomListener extends ZoomGestureDetector.ZoomListenerAdapter
{
  final LargeImageView imageView;

  static
  {
    fixHelper.fixfunc(new int[]{2052, 1});
  }

  LargeImageZoomListener(LargeImageView view)
  {
    imageView = view;
  }

  @Override
  public boolean onScale(ZoomGestureDetector detector) {
    Rect rect = LargeImageView.displayRectOf(imageView);
    // no further out than where the whole picture fits
    float least = Math.min((float) rect.width() / LargeImageView.imageWidthOf(imageView),
        (float) rect.height() / LargeImageView.imageHeightOf(imageView));
    // Example: a 1080x1920 window on a 1080x5000 image gives least 0.384, so zooming out stops
    // once the window's height reaches 5000.
    float factor = Math.max(detector.getScaleFactor(), least);
    int width = (int) (rect.width() / factor), height = (int) (rect.height() / factor);
    // Returning false keeps the detector's earlier event, so the next step measures from it.
    if (width < 10 || height < 10) {
      return false;
    }
    int left = rect.centerX() - width / 2, top = rect.centerY() - height / 2;
    rect.set(left, top, left + width, top + height);
    LargeImageView.calculateSampleSize(imageView);
    LargeImageView.loadRegion(imageView);
    return true;
  }
}
