/*
 * Handles the pull gestures of the cloud picture page. A pull down hides the error panel and
 * reloads the page; a pull up only stops the refresh.
 */
package com.pelnemex.screenshot.fragment.main;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.pulldownrefresh.PullToRefreshBase;
import android.view.View;
import com.pelnemex.screenshot.R;

class CloudPicRefreshListener implements PullToRefreshBase.OnRefreshListener2<WebView> {
	final CloudPicFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{585, 586});
	}

	CloudPicRefreshListener(CloudPicFragment cloudPicFragment) {
		this.fragment = cloudPicFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Hidden before the reload so a retry that succeeds no longer shows the old error;
		// onReceivedError shows it again if the retry fails.
		fragment.getView().findViewById(R.id.cloud_error).setVisibility(View.GONE);
		fragment.webView.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		refreshView.onRefreshComplete();
	}
}
