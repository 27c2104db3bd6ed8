package com.pelnemex.screenshot.fragment.page;

import android.app.Dialog;

import com.ali.fixHelper;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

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
        // The add dialog has closed: its keyboard goes and the grid shows what is stored.
        ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(listener.fragment.gridView.getWindowToken(), 0);
        listener.fragment.U();
    }
}
