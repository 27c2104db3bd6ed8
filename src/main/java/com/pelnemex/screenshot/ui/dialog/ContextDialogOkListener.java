/*
 * Click listener that ContextDialog attaches to its OK button; it keeps that dialog and dismisses
 * it on any click.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.view.View;

import com.ali.fixHelper;

class ContextDialogOkListener implements View.OnClickListener {
    final ContextDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{582, 1});
    }

    ContextDialogOkListener(ContextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
