/*
 * Shows either formatted HTML text or a web page loaded from a URL, with the URL in the hint view
 * and two buttons. setContent and both listener setters have to be called before the dialog is
 * first shown, because onCreate reads html, url and the listeners once. A non-null html wins: it
 * is rendered with Html.fromHtml and the WebView is hidden. Otherwise the message view is hidden
 * and the URL is loaded.
 */
package com.pelnemex.screenshot.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ali.fixHelper;
import android.text.Html;
import com.pelnemex.screenshot.R;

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

	public WebDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	private void initViews() {
		titleView = findViewById(R.id.upgrade_web_title);
		messageView = findViewById(R.id.upgrade_web_message);
		hintView = findViewById(R.id.upgrade_web_hint);
		webView = findViewById(R.id.upgrade_web_view);
		hintView.setText(url);
		if (html != null) {
			messageView.setText(Html.fromHtml(html));
			webView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.GONE);
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_web_dialog);
		initViews();
		bindButtons();
	}

	private void bindButtons() {
		// A supplied listener replaces the default dismiss entirely, so it has to close the dialog
		// itself if the dialog should close.
		findViewById(R.id.upgrade_web_ok).setOnClickListener(positiveListener != null ? positiveListener : v -> dismiss());
		findViewById(R.id.upgrade_web_cancel).setOnClickListener(negativeListener != null ? negativeListener : v -> dismiss());
	}

	public void setPositiveListener(View.OnClickListener listener) {
		positiveListener = listener;
	}

	public void setContent(String html, String url) {
		this.html = html;
		this.url = url;
	}

	public void setNegativeListener(View.OnClickListener listener) {
		negativeListener = listener;
	}
}
