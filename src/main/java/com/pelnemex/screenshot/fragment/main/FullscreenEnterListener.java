/*
 * Animation listener that calls setToolbarVisible(false) on the fragment as soon as its animation
 * starts, so the bars go while it plays rather than after it; the repeat and end callbacks are
 * empty.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

class FullscreenEnterListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{956, 957, 958});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        // Full screen starts: the bars go.
        webFragment.setToolbarVisible(false);
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
    }

    FullscreenEnterListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
