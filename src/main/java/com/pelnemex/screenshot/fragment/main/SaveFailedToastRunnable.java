/*
 * Shows a short toast saying the save failed. The activity is reached through the CaptureSaveTask
 * parent at run time, so the toast uses whichever activity holds the fragment then.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

/**
 * Second runnable of CaptureSaveTask. It carries no data beyond its parent.
 */
class SaveFailedToastRunnable
        implements Runnable {
    final CaptureSaveTask parent;

    static {
        fixHelper.fixfunc(new int[]{2835, 1});
    }

    @Override
    public void run() {
        Toast.makeText(parent.webFragment.getActivity(), R.string.web_save_failed, Toast.LENGTH_SHORT).show();
    }

    SaveFailedToastRunnable(CaptureSaveTask parent) {
        super();
        this.parent = parent;
    }
}
