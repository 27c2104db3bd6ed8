/*
 * Shows a progress-layout dialog with the given text as its message. The constructor flag decides
 * whether back cancels it, but a touch outside never does.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ali.fixHelper;
import android.widget.TextView;
import com.pelnemex.screenshot.R;

public class HandlerDialog extends Dialog {
    Handler handler;
    Context context;
    String title;
    boolean cancelable;

    static {
        fixHelper.fixfunc(new int[]{1837, 1});
    }

    public HandlerDialog(Handler handler, Context context, String title, boolean cancelable) {
        super(context);
        Log.e("初始化", "dialog");
        this.cancelable = cancelable;
        this.context = context;
        this.title = title;
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_progress_dialog);
        ((TextView) findViewById(R.id.gallery_message)).setText(title);
        setCancelable(cancelable);
        // Set explicitly because the theme can make outside taps cancel a dialog even when only
        // back should be allowed to.
        setCanceledOnTouchOutside(false);
    }
}
