package com.pelnemex.screenshot.ui.dialog2;

import android.app.Dialog;
import android.content.Context;

import com.pelnemex.screenshot.dialogdata.AppInfo;

/**
 * The add-a-site dialog: a name and an address, checked by the listener before it is confirmed.
 */
public class AppInfoDialog {

    public interface Listener {
        void onConfirm(String name, String target, int mode);

        boolean validate(String name, String target, int mode);
    }

    public static Dialog show(Context context, AppInfo appInfo, Listener listener) {
        return null;
    }
}
