/*
 * Calls the fragment's updateLayout each time it runs, which lets a layout refresh be posted as a
 * Runnable for later.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

class UpdateLayoutRunnable
        implements Runnable {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1162, 1});
    }

    @Override
    public void run() {
        webFragment.updateLayout();
    }

    UpdateLayoutRunnable(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
