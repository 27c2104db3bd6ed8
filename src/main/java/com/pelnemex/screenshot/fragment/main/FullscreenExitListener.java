/*
 * Animation listener that calls setToolbarVisible(true) on the fragment at the start of its
 * animation, so the bars appear while it plays; it is the counterpart of FullscreenEnterListener,
 * and its repeat and end callbacks are empty.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

class FullscreenExitListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{929, 930, 931});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        // Full screen ends: the bars come back.
        webFragment.setToolbarVisible(true);
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
    }

    FullscreenExitListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
