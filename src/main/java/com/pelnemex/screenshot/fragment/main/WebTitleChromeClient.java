/*
 * Copies each page title the web view reports into WebViewFragment's title text view. It finds
 * that view through the fragment's rootView, so rootView must already be inflated.
 */
package com.pelnemex.screenshot.fragment.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;
import android.widget.TextView;
import com.pelnemex.screenshot.R;

class WebTitleChromeClient extends WebChromeClient {
	final WebViewFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3297, 1});
	}

	WebTitleChromeClient(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		((TextView) fragment.rootView.findViewById(R.id.cloud_web_title)).setText(title);
	}
}
