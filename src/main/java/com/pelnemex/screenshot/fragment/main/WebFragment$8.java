package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Outer animation listener. WebFragment$8$1 and $8$2 hang off it and reach the fragment only
 * through its webFragment field.
 */
class WebFragment$8
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2881, 2882, 2883});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$8(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
