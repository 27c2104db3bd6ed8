/*
 * Sets the fragment's top bar to GONE once the animation it listens to has ended, but only if
 * stateFlag equals 1 then; it mirrors BottomBarHideListener, and its start and repeat callbacks do
 * nothing.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;

class TopBarHideListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2854, 2855, 2856});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The bar has faded out; it stays gone unless it was shown again meanwhile.
        if (webFragment.stateFlag == 1) {
            // GONE also gives up the bar's layout space.
            webFragment.topBar.setVisibility(View.GONE);
        }
    }

    TopBarHideListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
