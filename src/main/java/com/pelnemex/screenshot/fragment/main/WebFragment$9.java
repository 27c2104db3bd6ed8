package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Animation listener tied to one index, fixed at construction. A different index needs a new
 * listener.
 */
class WebFragment$9
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;
    final int index;

    static {
        fixHelper.fixfunc(new int[]{2867, 2868, 2869});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$9(WebFragment webfragment, int index) {
        super();
        this.webFragment = webfragment;
        this.index = index;
    }
}
