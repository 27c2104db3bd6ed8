package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Second listener nested in SearchHideListener. It keeps the parent, and with it the fragment,
 * reachable while attached.
 */
class PageIconShowListener
        implements android.view.animation.Animation.AnimationListener {
    final SearchHideListener parent;

    static {
        fixHelper.fixfunc(new int[]{1131, 1132, 1133});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The page may have finished loading during the animation: the icons follow its state now.
        parent.webFragment.setIconState(parent.webFragment.loadProgress, parent.webFragment.isLoading);
    }

    PageIconShowListener(SearchHideListener parent) {
        super();
        this.parent = parent;
    }
}
