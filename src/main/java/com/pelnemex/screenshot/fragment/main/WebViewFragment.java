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

public class WebViewFragment extends Fragment {

	public WebView webView;
	PullToRefreshWebView refreshWebView;
	RelativeLayout container;
	View rootView;

	static {
		// Class initialization completes before the constructor runs, so this block runs before V
		// is first called.
		fixHelper.fixfunc(new int[]{3282, 3283, 3284});
	}

	/**
	 * V runs during construction, when webView, refreshWebView, container and rootView are all
	 * still null.
	 */
	public WebViewFragment() {
		V();
	}

	private native void U();

	private native void V();

	@Override
	public native View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	private class WebPageClient extends WebViewClient {
		static {
			fixHelper.fixfunc(new int[]{1075, 1076});
		}

		@Override
		public native void onPageFinished(WebView view, String url);

		/**
		 * Returning true means the WebView does not load the URL itself.
		 */
		@Override
		public native boolean shouldOverrideUrlLoading(WebView view, String url);
	}


}
