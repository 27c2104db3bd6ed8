package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;

/**
 * Runnable that holds only the dialog, with no bitmap. The dialog reference is fixed at
 * construction.
 */
class WebFragment$15
        implements Runnable {
    final WebFragment webFragment;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1034, 1});
    }

    @Override
    public native void run();

    WebFragment$15(WebFragment webfragment, HandlerDialog handlerdialog) {
        super();
        this.webFragment = webfragment;
        this.dialog = handlerdialog;
    }
}
