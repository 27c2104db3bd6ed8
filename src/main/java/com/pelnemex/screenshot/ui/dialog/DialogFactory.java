/*
 * Builds the add dialog through AppInfoDialog. It fills an AppInfo with localized button labels,
 * hints and a title, mode 0 and empty input. The listener's validate rejects a blank name or a
 * non-web address with a toast, and onConfirm posts the trimmed name and address to the caller's
 * Handler under the caller's message type.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.AppInfo;
import com.pelnemex.screenshot.ui.dialog2.AppInfoDialog;
import android.widget.Toast;

public class DialogFactory {

    private static boolean isHttpUrl(String url) {
        return url.trim().startsWith("http://")
                || url.trim().startsWith("https://");
    }


    public static Dialog create(Context mContext, int mType, Handler mHandler,
                                boolean hasHint) {
        AppInfo appInfo = new AppInfo();
        appInfo.setConfirmText(mContext.getResources().getString(R.string.button_ok));
        appInfo.setCancelText(mContext.getResources().getString(R.string.cancle));
        appInfo.setNameHint(mContext.getResources().getString(
                R.string.book_mark_add_dialog_name));
        appInfo.setUrlHint(mContext.getResources().getString(
                R.string.http));
        appInfo.setInputText("");
        appInfo.setMode(0);
        appInfo.setTitle(mContext.getResources().getString(R.string.add_app));
        return AppInfoDialog.show(mContext, appInfo,
                new AppInfoDialog.Listener() {
                    // the native method bodies are bound through fixHelper
                    static {
                        fixHelper.fixfunc(new int[]{2383, 2384});
                    }

                    @Override
                    public void onConfirm(String name, String target, int mode) {
                        // The message carries what = mType, arg1 = the dialog's mode, arg2 = 0,
                        // and obj = a two-element array of name then target, both trimmed; for
                        // example a name of "  Home " arrives as "Home".
                        mHandler.obtainMessage(mType, mode, 0, new String[]{name.trim(), target.trim()}).sendToTarget();
                    }

                    @Override
                    public boolean validate(String name, String target, int mode) {
                        // Both checks have to pass: a name of only spaces is empty after trimming
                        // and is refused even when the address is valid.
                        boolean valid = !name.trim().isEmpty() && isHttpUrl(target);
                        if (!valid) {
                            Toast.makeText(mContext, R.string.page_add_refused, Toast.LENGTH_SHORT).show();
                        }
                        return valid;
                    }

                });
    }

}
