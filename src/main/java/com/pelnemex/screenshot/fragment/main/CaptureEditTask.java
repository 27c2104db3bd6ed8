/*
 * Saves a captured page picture on a worker thread, into the configured save path with the file
 * scanned (false, true), then posts to the fragment's uiHandler either a runnable that opens the
 * drawing editor on the saved file or one that reports the failure.
 */
package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import com.pelnemex.screenshot.capture.BitmapSaver;

class CaptureEditTask
        implements Runnable {
    final WebFragment webFragment;
    final Bitmap bitmap;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1061, 1});
    }

    @Override
    public void run() {
        // Runs on a worker thread; the result goes back to the UI thread.
        String path = BitmapSaver.saveBitmap(bitmap, webFragment.getActivity(), false, null, true);
        // saveBitmap returns "" on any failure, so an empty path selects EditSaveFailedRunnable;
        // both runnables dismiss dialog on the UI thread.
        webFragment.uiHandler.post(path.isEmpty() ? new EditSaveFailedRunnable(webFragment, dialog)
                : new OpenEditorRunnable(this, path));
    }

    CaptureEditTask(WebFragment fragment, Bitmap bitmap, HandlerDialog dialog) {
        super();
        this.webFragment = fragment;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }
}
