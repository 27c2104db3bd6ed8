/*
 * Hides the fragment's bars through setToolbarVisible(false) when the action starts and shows them
 * again on finish, so each start needs a matching finish to bring the bars back.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ActionListener;

class PageSwipeListener
        implements ActionListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1787, 1788});
    }

    @Override
    public void onStart() {
        // The page scrolls down: the bars make room.
        webFragment.setToolbarVisible(false);
    }

    @Override
    public void onFinish() {
        webFragment.setToolbarVisible(true);
    }

    PageSwipeListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
