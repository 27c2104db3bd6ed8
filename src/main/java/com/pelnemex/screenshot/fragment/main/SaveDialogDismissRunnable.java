/*
 * Closes the dialog held by the CaptureSaveTask parent. The dialog is read from the parent when
 * the runnable runs, not when it is built.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Third runnable of CaptureSaveTask, also holding only its parent.
 */
class SaveDialogDismissRunnable
        implements Runnable {
    final CaptureSaveTask parent;

    static {
        fixHelper.fixfunc(new int[]{2770, 1});
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }

    SaveDialogDismissRunnable(CaptureSaveTask parent) {
        super();
        this.parent = parent;
    }
}
