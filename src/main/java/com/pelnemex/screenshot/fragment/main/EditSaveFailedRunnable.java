/*
 * Runs on the UI thread after CaptureEditTask could not save the page picture: dismisses the
 * dialog it was given and shows a short web_save_failed toast.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

class EditSaveFailedRunnable
        implements Runnable {
    final WebFragment webFragment;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1034, 1});
    }

    @Override
    public void run() {
        dialog.dismiss();
        // getActivity() is null once the fragment is detached, so this needs the fragment still
        // attached when it runs.
        Toast.makeText(webFragment.getActivity(), R.string.web_save_failed, Toast.LENGTH_SHORT).show();
    }

    EditSaveFailedRunnable(WebFragment fragment, HandlerDialog dialog) {
        super();
        this.webFragment = fragment;
        this.dialog = dialog;
    }
}
