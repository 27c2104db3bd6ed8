package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.HandlerDialog;

/**
 * Runnable carrying a bitmap and its dialog. Both are fixed when it is built, so a later capture
 * needs a new instance.
 */
class WebFragment$14
        implements Runnable {
    final WebFragment webFragment;
    final Bitmap bitmap;
    final HandlerDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1061, 1});
    }

    @Override
    public native void run();

    WebFragment$14(WebFragment webfragment, Bitmap bitmap, HandlerDialog handlerdialog) {
        super();
        this.webFragment = webfragment;
        this.bitmap = bitmap;
        this.dialog = handlerdialog;
    }
}
