/*
 * Asks the input method service to show the soft keyboard for the bound dialog's input view,
 * reading the dialog's context and inputView at run time rather than when the runnable is made.
 */
package com.pelnemex.screenshot.ui.dialog;

import com.ali.fixHelper;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable bound to one TwoButtonDialog; it keeps that dialog reachable while pending.
 */
class TwoButtonDialogKeyboardRunnable implements Runnable {
    final TwoButtonDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{2102, 1});
    }

    TwoButtonDialogKeyboardRunnable(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes this an explicit request, without the implicit or forced show options.
        manager.showSoftInput(dialog.inputView, 0);
    }
}
