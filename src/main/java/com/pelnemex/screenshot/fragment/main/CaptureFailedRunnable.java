package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

/**
 * Runnable holding the fragment and one dialog, mirroring EditSaveFailedRunnable. Both are fixed at
 * construction.
 */
class CaptureFailedRunnable
        implements Runnable {
    final WebFragment webFragment;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1081, 1});
    }

    @Override
    public void run() {
        // The page could not be drawn into a picture.
        dialog.dismiss();
        Toast.makeText(webFragment.getActivity(), R.string.web_capture_failed, Toast.LENGTH_SHORT).show();
    }

    CaptureFailedRunnable(WebFragment fragment, HandlerDialog dialog) {
        super();
        this.webFragment = fragment;
        this.dialog = dialog;
    }
}
