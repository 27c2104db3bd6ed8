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

public class CloudPicFragment extends Fragment {

	/**
	 * Public so other classes can reach the view; it is null until assigned.
	 */
	public WebView webView;
	Handler handler;
	/**
	 * Fixed label, the same for every instance.
	 */
	String tag = "CloudPicView";

	static {
		fixHelper.fixfunc(new int[]{3298, 3299, 3300, 3301});
	}

	private native void U();

	private native void V();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * Not static, so each client holds a CloudPicFragment and can only be created from one.
	 */
	private class CloudPicWebClient extends WebViewClient {
		static {
			fixHelper.fixfunc(new int[]{1769, 1770});
		}

		@Override
		public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		/**
		 * Returning true means the WebView does not load the URL itself.
		 */
		@Override
		public native boolean shouldOverrideUrlLoading(WebView view, String url);
	}

	PullToRefreshWebView refreshWebView;

	public native void a(Handler handler);
}
