/*
 * Asks the user to confirm a delete, using the gallery message layout with a fixed confirmation
 * string, and reports a yes through a Handler. The positive button sends an empty message with
 * what 1 before the dialog closes. The negative button closes it without sending anything, so the
 * receiver has to treat the absence of a message as a no.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class ConfirmDialog extends Dialog implements
        View.OnClickListener {
    Handler handler;
    Context context;
    TextView messageView;
    Button positiveButton;
    Button negativeButton;

    static {
        fixHelper.fixfunc(new int[]{1707, 1708, 1709});
    }

    public ConfirmDialog(Handler handler, Context context) {
        super(context);
        Log.e("初始化", "dialog");
        this.context = context;
        this.handler = handler;
    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.gallery_message);
        positiveButton = (Button) findViewById(R.id.gallery_ok);
        negativeButton = (Button) findViewById(R.id.gallery_cancel);
        messageView.setText(R.string.gallery_confirm_delete);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_message_dialog);
        bindViews();
    }

    @Override
    public void onClick(View view) {
        if (view == positiveButton) {
            // The message is only queued here, so the receiver handles it later on its own looper
            // rather than inside this click.
            handler.sendEmptyMessage(1);
        }
        dismiss();
    }
}
