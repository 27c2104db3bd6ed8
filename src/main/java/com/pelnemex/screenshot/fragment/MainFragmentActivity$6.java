package com.pelnemex.screenshot.fragment;

import android.graphics.Bitmap;

import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.capture.ScreenCaptureManager;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;

/**
 * The capture's save step, run off the main thread once capture() has the screen's picture: saves
 * it and hands the result to the main thread, where ShowResultRunnable shows it.
 */
class MainFragmentActivity$6 implements Runnable {
    final MainFragmentActivity activity;
    /** The saved picture's path, "" when saving failed. */
    String path = "";
    ActionDialog dialog;

    MainFragmentActivity$6(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = AppConstants.screenBitmap;
        path = bitmap == null ? "" : BitmapSaver.saveBitmap(bitmap, activity, !AppSettings.isSavePic(activity), null, false);
        if (!path.isEmpty()) {
            AppConstants.lastPath = path;
        }
        ScreenCaptureManager.getInstance().capturing = false;
        activity.handler.post(new MainFragmentActivity.ShowResultRunnable(this));
    }
}
