package com.pelnemex.screenshot.fragment;

import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.capture.ScreenCaptureManager;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;

/**
 * The capture's save step, run off the main thread once capture() has the screen's picture: saves
 * it (scanned unless only kept for the moment) and hands the result to the main thread, where
 * ShowResultRunnable shows it.
 */
class ScreenSaveTask implements Runnable {
    final MainFragmentActivity activity;
    /** The saved picture's path, "" when saving failed. */
    String path = "";
    ActionDialog dialog;

    ScreenSaveTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        path = BitmapSaver.saveBitmap(AppConstants.screenBitmap, activity, !AppSettings.isSavePic(activity), null, true);
        if (!path.isEmpty()) {
            AppConstants.lastPath = path;
        }
        ScreenCaptureManager.getInstance().capturing = false;
        activity.handler.post(new MainFragmentActivity.ShowResultRunnable(this));
    }
}
