package com.pelnemex.screenshot.activity;

import com.ali.fixHelper;
import android.graphics.Bitmap;
import android.graphics.Point;
import com.pelnemex.screenshot.capture.BitmapSaver;

/**
 * Runnable holding a strong reference to the activity, so the activity stays reachable for as long
 * as this object does.
 */
class DrawSaveRunnable
  implements Runnable
{
  final DrawPicActivity activity;
  String path = "";

  static {
    fixHelper.fixfunc(new int[]{123, 1});
  }

  DrawSaveRunnable(DrawPicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Runs on the UI thread, where the item views may be drawn; the saving runs on a worker thread
    // and the result goes back to the UI thread.
    Bitmap bitmap = DrawPicActivity.composePicture(activity, new Point(0, 0),
            new Point(activity.screenBitmap.getWidth(), activity.screenBitmap.getHeight()));
    new Thread(() -> {
        path = BitmapSaver.saveBitmap(bitmap, activity, false, null, true);
        activity.delayHandler.post(new DrawSaveResultRunnable(this));
    }).start();
  }
}
