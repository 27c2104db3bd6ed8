package com.pelnemex.screenshot.ui.dialog;

import com.ali.fixHelper;

/**
 * Runnable bound to one TwoButtonDialog; it keeps that dialog reachable while pending.
 */
class TwoButtonDialog$1 implements Runnable {
    final TwoButtonDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{2102, 1});
    }

    TwoButtonDialog$1(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void run();
}
