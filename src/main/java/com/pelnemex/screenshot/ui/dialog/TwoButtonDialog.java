/*
 * Asks for a folder name in the gallery input layout and sends it to a Handler. OK sends message 1
 * with the trimmed text and then closes; nothing checks that text, so it may be empty. Cancel just
 * closes, and no message arrives. About 200 ms after onCreate, a TwoButtonDialogKeyboardRunnable
 * built with this dialog is posted to the input field.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {
    Handler handler;
    Context context;
    TextView titleView;
    TextView contentView;
    TextView subtitleView;
    Button okButton;
    Button cancelButton;
    EditText inputView;

    static {
        fixHelper.fixfunc(new int[]{1730, 1731, 1732});
    }

    public TwoButtonDialog(Context context, Handler handler) {
        super(context);
        Log.e("初始化", "dialog");
        this.handler = handler;
        this.context = context;
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.gallery_dialog_title);
        inputView = (EditText) findViewById(R.id.gallery_input);
        okButton = (Button) findViewById(R.id.gallery_ok);
        cancelButton = (Button) findViewById(R.id.gallery_cancel);
        titleView.setText(R.string.gallery_folder_name);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_input_dialog);
        bindViews();
        // View.postDelayed queues the runnable for the UI thread, so it runs after onCreate has
        // returned rather than inside it.
        inputView.postDelayed(new TwoButtonDialogKeyboardRunnable(this), 200);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // Trimming means an input of "  Photos " is sent as "Photos", and input that is only
            // spaces is sent as an empty string.
            handler.obtainMessage(1, inputView.getText().toString().trim()).sendToTarget();
        }
        dismiss();
    }
}
