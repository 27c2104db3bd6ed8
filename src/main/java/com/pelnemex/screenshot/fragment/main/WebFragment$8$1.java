package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * First listener nested in WebFragment$8. parent.webFragment is its only route to the fragment.
 */
class WebFragment$8$1
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment$8 parent;

    static {
        fixHelper.fixfunc(new int[]{1159, 1160, 1161});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$8$1(WebFragment$8 webfragment$8) {
        super();
        this.parent = webfragment$8;
    }
}
