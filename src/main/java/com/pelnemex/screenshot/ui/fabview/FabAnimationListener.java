package com.pelnemex.screenshot.ui.fabview;

import android.view.animation.Animation;

import com.ali.fixHelper;

/**
 * The final field keeps the controller reachable for as long as anything holds this listener.
 */
class FabAnimationListener implements Animation.AnimationListener {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{618, 619, 620});
    }

    FabAnimationListener(FabController controller) {
        this.controller = controller;
    }

    @Override
    public native void onAnimationStart(Animation animation);

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);
}
