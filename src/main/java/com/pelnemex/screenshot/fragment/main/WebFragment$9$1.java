package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Nested listener of WebFragment$9. It reads the index through parent.index rather than holding
 * its own copy.
 */
class WebFragment$9$1
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment$9 parent;

    static {
        fixHelper.fixfunc(new int[]{1994, 1995, 1996});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$9$1(WebFragment$9 webfragment$9) {
        super();
        this.parent = webfragment$9;
    }
}
