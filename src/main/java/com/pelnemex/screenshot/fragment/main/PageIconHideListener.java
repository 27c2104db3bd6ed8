/*
 * When its animation ends, swaps the stop or refresh icon for the go icon: the chosen icon goes
 * GONE, the go icon becomes visible and starts an animation from WebFragment.createAnimation with
 * 150, whose end GoIconShowListener handles.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;

class PageIconHideListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;
    /**
     * Any value other than 1 selects the refresh icon, not only 0.
     */
    final int index;

    static {
        fixHelper.fixfunc(new int[]{2867, 2868, 2869});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // index 1 is the stop icon, 0 the refresh icon: it has slid away and the go icon fades in.
        (index == 1 ? webFragment.iconStop : webFragment.iconRefresh).setVisibility(View.GONE);
        webFragment.iconGo.setVisibility(View.VISIBLE);
        android.view.animation.Animation in = WebFragment.createAnimation(webFragment, 150);
        in.setAnimationListener(new GoIconShowListener(this));
        webFragment.iconGo.startAnimation(in);
    }

    PageIconHideListener(WebFragment fragment, int index) {
        super();
        this.webFragment = fragment;
        this.index = index;
    }
}
