/*
 * Animation listener that settles the menu's visibility once an expand or collapse animation
 * started by FabController has finished.
 */
package com.pelnemex.screenshot.ui.fabview;

import android.view.animation.Animation;

import com.ali.fixHelper;
import android.view.View;

class FabAnimationListener implements Animation.AnimationListener {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{618, 619, 620});
    }

    FabAnimationListener(FabController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs after the animation so a collapse can be seen before the menu is hidden; isExpanded
        // already holds the new state when this runs.
        controller.menuLayout.setVisibility(controller.isExpanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
