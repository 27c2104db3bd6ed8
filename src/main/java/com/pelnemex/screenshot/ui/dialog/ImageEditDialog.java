/*
 * Asks for a new name for an image, shows the bitmap above a text field, and reports the outcome
 * to a Handler. OK with a non-blank trimmed name sends message 1 with that name and dismisses. OK
 * with a blank name reveals the status view and keeps the dialog open. Cancelling goes through
 * cancel(), which fires the listener set in onCreate and sends empty message 0.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import android.widget.ImageView;
import com.pelnemex.screenshot.R;

public class ImageEditDialog extends Dialog implements View.OnClickListener {
    Handler handler;
    Context context;
    EditText nameInput;
    EditText urlInput;
    TextView counterView;
    TextView hintView;
    TextView subtitleView;
    TextView titleView;
    TextView statusView;
    LinearLayout container;
    Button okButton;
    Button cancelButton;
    Bitmap image;

    static {
        fixHelper.fixfunc(new int[]{1746, 1747, 1748});
    }

    public ImageEditDialog(Context context, Handler handler, Bitmap bitmap) {
        super(context);
        this.handler = handler;
        this.context = context;
        this.image = bitmap;

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.gallery_dialog_title);
        container = (LinearLayout) findViewById(R.id.gallery_dialog_image);
        nameInput = (EditText) findViewById(R.id.gallery_input);
        statusView = (TextView) findViewById(R.id.gallery_status);
        okButton = (Button) findViewById(R.id.gallery_ok);
        cancelButton = (Button) findViewById(R.id.gallery_cancel);
        titleView.setText(R.string.gallery_rename);
        // The preview is built in code and appended to the container, which receives the bitmap
        // exactly as passed in.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        container.addView(imageView);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_input_dialog);
        bindViews();
        setOnCancelListener(new ImageEditDialogCancelListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            // cancel() is used rather than dismiss() so the OnCancelListener reports 0. The
            // dismiss() after a successful rename does not trigger that listener, so a rename
            // never also sends 0.
            cancel();
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            // The dialog stays open, and the hint stays visible until a valid name is entered and
            // the dialog is dismissed.
            statusView.setVisibility(View.VISIBLE);
            return;
        }
        handler.obtainMessage(1, name).sendToTarget();
        dismiss();
    }
}
