/*
 * Handles the pull gestures of WebViewFragment's page. A pull down reloads the current page, and
 * WebViewFragment's onPageFinished ends the refresh when that load finishes. A pull up ends the
 * refresh at once without loading anything.
 */
package com.pelnemex.screenshot.fragment.main;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.pulldownrefresh.PullToRefreshBase;

class WebRefreshListener implements PullToRefreshBase.OnRefreshListener2<WebView> {
	final WebViewFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3311, 3312});
	}

	WebRefreshListener(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		fragment.webView.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		refreshView.onRefreshComplete();
	}
}
