/*
 * Click listener on the menu layout itself: a tap on the menu area, rather than on an icon with
 * its own listener, collapses the menu.
 */
package com.pelnemex.screenshot.ui.fabview;

import android.view.View;

import com.ali.fixHelper;

class FabClickListener implements View.OnClickListener {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{631, 1});
    }

    FabClickListener(FabController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.setExpanded(false);
    }
}
