package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

class WebFragment$6
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2854, 2855, 2856});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    /**
     * Runs after the final frame. View animations never move the real bounds, so layout changes go
     * here.
     */
    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$6(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
