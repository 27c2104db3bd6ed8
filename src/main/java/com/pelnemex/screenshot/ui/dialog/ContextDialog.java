package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Keeps the Context it was built with; all view setup happens in onCreate.
 */
public class ContextDialog extends Dialog {
    Context context;

    static {
        // Runs once at class load, before the first ContextDialog exists.
        fixHelper.fixfunc(new int[]{1882, 1});
    }

    public ContextDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
