/*
 * Shows a long toast with the saved url filled into the web_saved string. The activity is reached
 * through the CaptureSaveTask parent when the runnable runs.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.content.Context;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

/**
 * Runnable created under CaptureSaveTask carrying one url, which cannot change after construction.
 */
class SavedToastRunnable
        implements Runnable {
    final CaptureSaveTask parent;
    final String url;

    static {
        fixHelper.fixfunc(new int[]{2828, 1});
    }

    @Override
    public void run() {
        Context context = parent.webFragment.getActivity();
        // getString formats url into the resource's placeholder, and LENGTH_LONG leaves time to
        // read the whole address.
        Toast.makeText(context, context.getString(R.string.web_saved, url), Toast.LENGTH_LONG).show();
    }

    SavedToastRunnable(CaptureSaveTask parent, String url) {
        super();
        this.parent = parent;
        this.url = url;
    }
}
