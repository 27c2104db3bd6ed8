package com.pelnemex.screenshot.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Requires an Activity, not just a Context, and holds it for as long as the dialog lives.
 */
public class WebDialog extends AlertDialog {
	private Activity activity;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private TextView titleView;
	private TextView messageView;
	private TextView hintView;
	private WebView webView;
	private String html;
	private String url;

	static {
		fixHelper.fixfunc(new int[]{2474, 2475, 2476, 2477, 2478, 2479});
	}

	/**
	 * Listeners, html and url start null until the setters are called.
	 */
	public WebDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	private native void initViews();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void bindButtons();

	public native void setPositiveListener(View.OnClickListener listener);

	/**
	 * html and url are passed together in one call.
	 */
	public native void setContent(String html, String url);

	public native void setNegativeListener(View.OnClickListener listener);
}
