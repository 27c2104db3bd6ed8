/*
 * Shows a title-less dialog with a title, a message and two labelled buttons, and reports the
 * tapped button to an ActionListener. The constructor only stores the texts and the listener. They
 * reach the views when onCreate inflates the layout and bindViews copies them in, so they must be
 * supplied before the dialog is first shown. A tap on either button dismisses the dialog first and
 * then calls exactly one listener method.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import android.view.Window;
import com.pelnemex.screenshot.R;

public class ActionDialog extends Dialog implements
		View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private String title;
	private String message;
	private String negativeText;
	private String positiveText;
	private ActionListener listener;

	static {
		fixHelper.fixfunc(new int[]{2531, 2532, 2533});
	}

	public ActionDialog(Context context, String title, String message,
			String positiveText, String negativeText, ActionListener listener) {
		super(context);
		Log.e("初始化", "dialog");
		this.listener = listener;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
	}

	private void bindViews() {
		titleView = findViewById(R.id.main_action_title);
		messageView = findViewById(R.id.main_action_message);
		positiveButton = findViewById(R.id.main_action_positive);
		negativeButton = findViewById(R.id.main_action_negative);
		titleView.setText(title);
		messageView.setText(message);
		positiveButton.setText(positiveText);
		negativeButton.setText(negativeText);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because a window feature
		// requested after content has been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_action_dialog);
		bindViews();
	}

	@Override
	public void onClick(View view) {
		dismiss();
		// Only the two buttons are registered with this listener, so any view other than the
		// positive button is the negative one and counts as a no.
		if (view == positiveButton) {
			listener.onPositive();
		} else {
			listener.onNegative();
		}
	}

	public static abstract interface ActionListener {
		public abstract void onPositive();

		public abstract void onNegative();
	}
}
