/*
 * Sets the fragment's bottom bar to GONE at the end of the animation it listens to, but only if
 * the fragment's stateFlag equals 1 at that moment; the start and repeat callbacks do nothing.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;

class BottomBarHideListener
        implements android.view.animation.Animation.AnimationListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2837, 2838, 2839});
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
            // GONE also frees the bar's layout space, unlike INVISIBLE; any other stateFlag value
            // leaves the visibility as it was.
            webFragment.bottomBar.setVisibility(View.GONE);
        }
    }

    BottomBarHideListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
