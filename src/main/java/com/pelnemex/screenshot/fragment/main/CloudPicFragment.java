/*
 * Shows a cloud picture page inside a pull-to-refresh web view. onCreateView inflates the layout,
 * takes the web view out of the refresh wrapper, then configures it and loads the page. The nested
 * client, CloudPicChromeClient and CloudPicRefreshListener all work through the fragment's
 * refreshWebView and webView fields. A load error shows the error panel and stops the refresh, a
 * received title also stops it, and a pull down hides the panel and reloads.
 */
package com.pelnemex.screenshot.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.pulldownrefresh.PullToRefreshWebView;
import com.pelnemex.screenshot.R;

public class CloudPicFragment extends Fragment {

	public WebView webView;
	Handler handler;
	String tag = "CloudPicView";
	static final String CLOUD_URL = "https://cloud.example/pictures";

	static {
		fixHelper.fixfunc(new int[]{3298, 3299, 3300, 3301});
	}

	/**
	 * Must run after onCreateView has set refreshWebView and webView, since every line here
	 * dereferences one of them.
	 */
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CloudPicWebClient());
		webView.setWebChromeClient(new CloudPicChromeClient(this));
		refreshWebView.setOnRefreshListener(new CloudPicRefreshListener(this));
		webView.loadUrl(CLOUD_URL);
	}

	private void showError() {
		getView().findViewById(R.id.cloud_error).setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cloud_pic_page, container, false);
		refreshWebView = (PullToRefreshWebView) view.findViewById(R.id.cloud_refresh);
		webView = refreshWebView.getRefreshableView();
		initWebView();
		return view;
	}

	private class CloudPicWebClient extends WebViewClient {
		static {
			fixHelper.fixfunc(new int[]{1769, 1770});
		}

		/**
		 * The error panel stays visible until CloudPicRefreshListener hides it on the next pull
		 * down.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showError();
			refreshWebView.onRefreshComplete();
		}

		/**
		 * Loading the link in the same view and returning true keeps navigation inside this web
		 * view instead of handing the link to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Set in onCreateView and read by the nested client, CloudPicChromeClient and
	 * CloudPicRefreshListener.
	 */
	PullToRefreshWebView refreshWebView;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
