/*
 * Cancel listener for ImageEditDialog that sends empty message 0 to the dialog's handler, reading
 * that field through package access.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.content.DialogInterface;

import com.ali.fixHelper;

class ImageEditDialogCancelListener implements DialogInterface.OnCancelListener {
    final ImageEditDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{733, 1});
    }

    ImageEditDialogCancelListener(ImageEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.handler.sendEmptyMessage(0);
    }
}
