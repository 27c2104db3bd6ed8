package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ali.fixHelper;

/**
 * Minimal dialog that keeps only its Context; content is set up in onCreate.
 */
public class PromptDialog extends Dialog {
    Context context;

    static {
        fixHelper.fixfunc(new int[]{2399, 1});
    }

    public PromptDialog(Context context) {
        super(context);
        // Logs at error level on every construction.
        Log.e("初始化", "dialog");
        this.context = context;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
