package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Second listener nested in WebFragment$8. It keeps the parent, and with it the fragment,
 * reachable while attached.
 */
class WebFragment$8$2
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment$8 parent;

    static {
        fixHelper.fixfunc(new int[]{1131, 1132, 1133});
    }

    @Override
    public native void onAnimationStart(android.view.animation.Animation animation);

    @Override
    public native void onAnimationRepeat(android.view.animation.Animation animation);

    @Override
    public native void onAnimationEnd(android.view.animation.Animation animation);

    WebFragment$8$2(WebFragment$8 webfragment$8) {
        super();
        this.parent = webfragment$8;
    }
}
