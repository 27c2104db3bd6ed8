package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Animation listener. Its callbacks run on the UI thread, so views can be changed directly in
 * them.
 */
class WebFragment$7
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2837, 2838, 2839});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$7(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
