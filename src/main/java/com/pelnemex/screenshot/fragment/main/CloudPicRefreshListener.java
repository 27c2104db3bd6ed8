package com.pelnemex.screenshot.fragment.main;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.pulldownrefresh.PullToRefreshBase;

/**
 * Keeps the fragment strongly reachable for as long as this listener is referenced.
 */
class CloudPicRefreshListener implements PullToRefreshBase.a_2<WebView> {
	final CloudPicFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{585, 586});
	}

	CloudPicRefreshListener(CloudPicFragment cloudPicFragment) {
		this.fragment = cloudPicFragment;
	}

	@Override
	public native void a(PullToRefreshBase<WebView> refreshView);

	@Override
	public native void b(PullToRefreshBase<WebView> refreshView);
}
