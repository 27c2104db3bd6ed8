/*
 * Displays a given text in an info layout and closes when either of its two buttons is tapped.
 * Only the message view receives content; the icon, title and hint views are looked up but keep
 * whatever the layout defines. The text is stored by the constructor and applied in onCreate.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;

public class AlertInfoDialog extends AlertDialog implements
        View.OnClickListener {
    String text;
    Context context;
    ImageView iconView;
    TextView titleView;
    TextView messageView;
    TextView hintView;
    Button positiveButton;
    Button negativeButton;

    static {
        fixHelper.fixfunc(new int[]{2437, 2438, 2439});
    }

    public AlertInfoDialog(Context context, String text) {
        super(context);
        Log.e("初始化", "dialog");
        this.context = context;
        this.text = text;
    }

    private void bindViews() {
        iconView = findViewById(R.id.main_info_icon);
        titleView = findViewById(R.id.main_info_title);
        messageView = findViewById(R.id.main_info_message);
        hintView = findViewById(R.id.main_info_hint);
        positiveButton = findViewById(R.id.main_info_positive);
        negativeButton = findViewById(R.id.main_info_negative);
        messageView.setText(text);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_alert_info);
        bindViews();
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler, so neither reports a choice and each tap simply closes
        // the dialog.
        dismiss();
    }
}
