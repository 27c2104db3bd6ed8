/*
 * Click listener that PromptDialog attaches to its OK button; it holds that dialog and dismisses
 * it on any click.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.view.View;

import com.ali.fixHelper;

class PromptDialogOkListener implements View.OnClickListener {
    final PromptDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{724, 1});
    }

    PromptDialogOkListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
