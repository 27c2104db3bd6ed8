/*
 * Click handler that ignores which view was clicked and calls WebFragment.refreshPage on the
 * fragment it was built with.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class ErrorRetryListener
        implements View.OnClickListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1815, 1});
    }

    @Override
    public void onClick(View view) {
        // The error view retries the page.
        WebFragment.refreshPage(webFragment);
    }

    ErrorRetryListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
