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

/**
 * Dialog built around one Bitmap, with text inputs, labels and two buttons, handling its own
 * clicks.
 */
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

    /**
     * The bitmap is stored by reference; recycling it elsewhere leaves this field pointing at a
     * recycled bitmap.
     */
    public ImageEditDialog(Context context, Handler handler, Bitmap bitmap) {
        super(context);
        this.handler = handler;
        this.context = context;
        this.image = bitmap;

    }

    private native void bindViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View view);
}
