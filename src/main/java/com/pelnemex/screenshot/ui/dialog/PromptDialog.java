/*
 * Shows the fixed gallery_choose message in the gallery message layout with only its OK button,
 * which dismisses through PromptDialogOkListener. No result is reported.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ali.fixHelper;
import android.view.View;
import android.widget.TextView;
import com.pelnemex.screenshot.R;

public class PromptDialog extends Dialog {
    Context context;

    static {
        fixHelper.fixfunc(new int[]{2399, 1});
    }

    public PromptDialog(Context context) {
        super(context);
        Log.e("初始化", "dialog");
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_message_dialog);
        ((TextView) findViewById(R.id.gallery_message)).setText(R.string.gallery_choose);
        // GONE, not INVISIBLE, so the hidden button takes no space and OK stands alone.
        findViewById(R.id.gallery_cancel).setVisibility(View.GONE);
        findViewById(R.id.gallery_ok).setOnClickListener(new PromptDialogOkListener(this));
    }
}
