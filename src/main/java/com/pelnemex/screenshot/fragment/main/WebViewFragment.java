/*
 * Shows a history page in a pull-to-refresh web view that is built once and then reused. The
 * constructor sets the app-wide web debugging switch from AppConstants.debugEnabled. On first use,
 * onCreateView inflates rootView and runs initWebView, which connects WebPageClient,
 * WebTitleChromeClient and WebRefreshListener to the shared webView and refreshWebView fields
 * before loading the page. Finished pages end the refresh, and links open in the same view.
 */
package com.pelnemex.screenshot.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.pulldownrefresh.PullToRefreshWebView;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppConstants;

public class WebViewFragment extends Fragment {

	public WebView webView;
	PullToRefreshWebView refreshWebView;
	RelativeLayout container;
	View rootView;
	static final String HISTORY_URL = "https://cloud.example/history";

	static {
		// Class initialization completes before the constructor runs, so this block runs before enableWebDebugging
		// is first called.
		fixHelper.fixfunc(new int[]{3282, 3283, 3284});
	}

	/**
	 * enableWebDebugging runs during construction, when webView, refreshWebView, container and rootView are all
	 * still null.
	 */
	public WebViewFragment() {
		enableWebDebugging();
	}

	private void initWebView() {
		// Every lookup goes through rootView, so this must run after rootView is inflated.
		container = (RelativeLayout) rootView.findViewById(R.id.cloud_web_container);
		refreshWebView = (PullToRefreshWebView) container.findViewById(R.id.cloud_web_refresh);
		webView = refreshWebView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient());
		webView.setWebChromeClient(new WebTitleChromeClient(this));
		refreshWebView.setOnRefreshListener(new WebRefreshListener(this));
		webView.loadUrl(HISTORY_URL);
	}

	private void enableWebDebugging() {
		// setWebContentsDebuggingEnabled is static and applies to all of the app's web views,
		// which is why it works while the fields are still null.
		WebView.setWebContentsDebuggingEnabled(AppConstants.debugEnabled);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page keeps its view, and its loaded page, when the pager builds it again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.cloud_web_page, container, false);
			initWebView();
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		// A reused rootView has been detached from its old parent first, because adding a view
		// that already has a parent throws an exception.
		return rootView;
	}

	private class WebPageClient extends WebViewClient {
		static {
			fixHelper.fixfunc(new int[]{1075, 1076});
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs after each finished load, including the reloads that WebRefreshListener starts.
			refreshWebView.onRefreshComplete();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this web view.
			view.loadUrl(url);
			return true;
		}
	}


}
