package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;
import android.view.animation.AnimationSet;

/**
 * Outer animation listener. GoIconHideListener and PageIconShowListener hang off it and reach the fragment only
 * through its webFragment field.
 */
class SearchHideListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2881, 2882, 2883});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The search panel has faded out; the go icon slides away next.
        webFragment.searchLayout.setVisibility(View.GONE);
        // A suggestion search still pending or running for the closed panel is dropped.
        if (webFragment.searchFragment != null) {
            webFragment.searchFragment.clearResults();
        }
        AnimationSet out = WebFragment.createViewAnimation(webFragment, webFragment.iconGo, 150, 0,
                webFragment.iconGo.getWidth(), 0, 0);
        out.setAnimationListener(new GoIconHideListener(this));
        webFragment.iconGo.startAnimation(out);
    }

    SearchHideListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
