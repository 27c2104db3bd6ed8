package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;

/**
 * Nested listener of PageIconHideListener. It reads the index through parent.index rather than holding
 * its own copy.
 */
class GoIconShowListener
        implements android.view.animation.Animation.AnimationListener {
    final PageIconHideListener parent;

    static {
        fixHelper.fixfunc(new int[]{1994, 1995, 1996});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The editing may have ended during the animation: then the page's icons come back.
        if (!parent.webFragment.urlInput.hasFocus()) {
            parent.webFragment.iconGo.setVisibility(View.GONE);
            parent.webFragment.setIconState(parent.webFragment.loadProgress, parent.webFragment.isLoading);
        }
    }

    GoIconShowListener(PageIconHideListener parent) {
        super();
        this.parent = parent;
    }
}
