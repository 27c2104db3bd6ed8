/*
 * Ends the pull-to-refresh animation of a CloudPicFragment when its web view reports a page title.
 * It reaches the animation through the fragment's refreshWebView field.
 */
package com.pelnemex.screenshot.fragment.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

class CloudPicChromeClient extends WebChromeClient {
	final CloudPicFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{711, 1});
	}

	CloudPicChromeClient(CloudPicFragment cloudPicFragment) {
		this.fragment = cloudPicFragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		fragment.refreshWebView.onRefreshComplete();
	}
}
