package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;

/**
 * Runnable with a bitmap and dialog, the same fields as WebFragment$14. Its own runnables reach
 * them through parent.
 */
class WebFragment$16
        implements Runnable {
    final WebFragment webFragment;
    final Bitmap bitmap;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1094, 1});
    }

    @Override
    public native void run();

    WebFragment$16(WebFragment webfragment, Bitmap bitmap, HandlerDialog handlerdialog) {
        super();
        this.webFragment = webfragment;
        this.bitmap = bitmap;
        this.dialog = handlerdialog;
    }
}
