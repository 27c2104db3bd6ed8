package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Runnable holding only the fragment. It sees fragment state as of run time.
 */
class WebFragment$24
        implements Runnable {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1947, 1});
    }

    @Override
    public native void run();

    WebFragment$24(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
