/*
 * Timer task fired by FabController's hide timer; it runs on the timer's own thread, so it only
 * posts FabAutoHideRunnable to the controller's handler instead of touching views.
 */
package com.pelnemex.screenshot.ui.fabview;

import com.ali.fixHelper;

import java.util.TimerTask;

class FabAutoHideTask extends TimerTask {
    final FabController controller;

    static {
        fixHelper.fixfunc(new int[]{689, 1});
    }

    FabAutoHideTask(FabController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.handler.post(new FabAutoHideRunnable(this));
    }
}
