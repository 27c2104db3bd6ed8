package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;

/**
 * Runnable holding only the fragment. It sees fragment state as of run time.
 */
class HideProgressRunnable
        implements Runnable {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1947, 1});
    }

    @Override
    public void run() {
        // Hides the finished progress bar, unless a new load has started since.
        if (webFragment.loadProgress >= 100) {
            webFragment.progressBar.setVisibility(View.GONE);
        }
    }

    HideProgressRunnable(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
