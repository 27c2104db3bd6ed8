package com.pelnemex.screenshot.fragment.page;

import android.app.Dialog;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;

class GridDismissRunnable implements Runnable {
    final GridItemClickListener listener;
    final Dialog dialog;

    static {
        fixHelper.fixfunc(new int[]{2112, 1});
    }
    
    /**
     * Both references are fixed at construction and stay reachable until this runnable is
     * released.
     */
    GridDismissRunnable(final GridItemClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // The add dialog has closed: its keyboard goes (a confirmed add already reloaded the grid).
        ViewUtil.hideKeyboard(listener.fragment.gridView);
    }
}
