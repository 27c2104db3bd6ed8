package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.capture.BitmapSaver;

/**
 * Runnable with a bitmap and dialog, the same fields as CaptureEditTask. Its own runnables reach
 * them through parent.
 */
class CaptureSaveTask
        implements Runnable {
    final WebFragment webFragment;
    final Bitmap bitmap;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1094, 1});
    }

    @Override
    public void run() {
        // Runs on a worker thread: the picture is only saved, and the result goes back to the UI thread.
        String path = BitmapSaver.saveBitmap(bitmap, webFragment.getActivity(), false, null, true);
        webFragment.uiHandler.post(new SaveDialogDismissRunnable(this));
        webFragment.uiHandler.post(path.isEmpty() ? new SaveFailedToastRunnable(this) : new SavedToastRunnable(this, path));
    }

    CaptureSaveTask(WebFragment fragment, Bitmap bitmap, HandlerDialog dialog) {
        super();
        this.webFragment = fragment;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }
}
