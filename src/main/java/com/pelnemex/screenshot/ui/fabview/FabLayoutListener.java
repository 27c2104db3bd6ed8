/*
 * Refreshes the controller's screen size on each global layout of the button, so stickToSide and
 * tuckAway use the current display width and height, for instance after the display turns.
 */
package com.pelnemex.screenshot.ui.fabview;

import android.view.ViewTreeObserver;

import com.ali.fixHelper;

class FabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{671, 1});
    }

    FabLayoutListener(FabController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        controller.screenWidth = controller.context.getResources().getDisplayMetrics().widthPixels;
        controller.screenHeight = controller.context.getResources().getDisplayMetrics().heightPixels;
    }
}
