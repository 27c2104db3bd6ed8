package com.pelnemex.screenshot.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.AppInfo;

/**
 * The add-a-site dialog: a name and an address, checked by the listener before it is confirmed.
 * It is DialogHelper's drop-list dialog, with the hints filled in and the drop list shown only
 * when there is something to choose.
 */
public class AppInfoDialog {

    public interface Listener {
        void onConfirm(String name, String target, int mode);

        boolean validate(String name, String target, int mode);
    }

    public static Dialog show(Context context, AppInfo appInfo, final Listener listener) {
        Dialog dialog = DialogHelper.showDroplistDialog(context, appInfo, new DialogHelper.OnDroplistListener() {
            @Override
            public boolean onConfirm(String name, String target, int mode) {
                if (!listener.validate(name, target, mode)) {
                    return false;
                }
                listener.onConfirm(name, target, mode);
                return true;
            }

            @Override
            public void onSelect(String name, String target, int mode) {
            }
        });
        ((EditText) dialog.findViewById(R.id.dialog_withdroplist_edittext1)).setHint(appInfo.getNameHint());
        ((EditText) dialog.findViewById(R.id.dialog_withdroplist_edittext2)).setHint(appInfo.getUrlHint());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (appInfo.getDropItems().length == 0) {
            dialog.findViewById(R.id.dialog_withdroplist_droplist).setVisibility(View.GONE);
        }
        return dialog;
    }
}
