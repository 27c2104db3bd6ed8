/*
 * Posted to the controller's handler by FabAutoHideTask; when run, it tucks the floating button to
 * the screen edge.
 */
package com.pelnemex.screenshot.ui.fabview;

import com.ali.fixHelper;

class FabAutoHideRunnable implements Runnable {
    final FabAutoHideTask task;

    static {
        fixHelper.fixfunc(new int[]{2130, 1});
    }

    FabAutoHideRunnable(FabAutoHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.tuckAway();
    }
}
