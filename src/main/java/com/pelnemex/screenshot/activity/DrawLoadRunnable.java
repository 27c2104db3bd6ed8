package com.pelnemex.screenshot.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnemex.screenshot.capture.BitmapSaver;

/**
 * Loads the picture named by the activity's imagePath into its screenBitmap, mutable so that a
 * mosaic changes it in place, and reports through DrawLoadListener whether that worked.
 */
class DrawLoadRunnable implements Runnable {
    final DrawPicActivity activity;

    DrawLoadRunnable(DrawPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        activity.screenBitmap = activity.imagePath == null ? null : BitmapFactory.decodeFile(activity.imagePath, options);
        BitmapSaver.ImageLoadListener listener = new DrawLoadListener(this);
        if (activity.screenBitmap == null) {
            listener.onLoadFailed();
        } else {
            listener.onLoaded();
        }
    }
}
