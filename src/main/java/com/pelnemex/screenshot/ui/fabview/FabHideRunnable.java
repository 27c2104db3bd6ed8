/*
 * Delayed callback posted by setExpanded(true) that collapses the menu five seconds later; nothing
 * happens if it is already collapsed.
 */
package com.pelnemex.screenshot.ui.fabview;

import com.ali.fixHelper;

class FabHideRunnable implements Runnable {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{729, 1});
    }

    FabHideRunnable(FabController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setExpanded(false);
    }
}
