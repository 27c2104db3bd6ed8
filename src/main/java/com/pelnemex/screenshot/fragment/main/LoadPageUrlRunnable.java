/*
 * Resolves the fragment's pageUrl with WebFragment.resolveUrl and loads the result with
 * WebFragment.loadUrl; pageUrl is read when this runs, not when it is built.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

class LoadPageUrlRunnable
        implements Runnable {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2631, 1});
    }

    @Override
    public void run() {
        WebFragment.loadUrl(webFragment, WebFragment.resolveUrl(webFragment, webFragment.pageUrl));
    }

    LoadPageUrlRunnable(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
