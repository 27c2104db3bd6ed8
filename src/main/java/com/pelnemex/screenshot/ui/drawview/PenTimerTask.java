package com.pelnemex.screenshot.ui.drawview;

import android.view.View;

import com.ali.fixHelper;

import java.util.TimerTask;

/**
 * Runs on the java.util.Timer thread, not the UI thread. Any view work started from run() must be
 * posted back to the UI thread.
 */
class PenTimerTask extends TimerTask {
    final View.OnTouchListener touchListener;

    static {
        fixHelper.fixfunc(new int[]{2231, 1});
    }

    PenTimerTask(View.OnTouchListener touchListener) {
        // The listener is fixed for the life of the task.
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // No event: the listener takes it as a tick and redraws its view.
        touchListener.onTouch(null, null);
    }
}
