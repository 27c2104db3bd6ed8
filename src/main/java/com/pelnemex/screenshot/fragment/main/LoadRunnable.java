/*
 * Runs a folder reload and then a view update on the handler ScreenshotListFragment posts it to,
 * so the screen is redrawn only after the data is rebuilt.
 */
package com.pelnemex.screenshot.fragment.main;

import android.content.Context;

import com.ali.fixHelper;

class LoadRunnable implements Runnable {
	final ScreenshotListFragment fragment;
	final Context context;

	static {
		fixHelper.fixfunc(new int[]{2369, 1});
	}

	LoadRunnable(ScreenshotListFragment screenshotListFragment, Context context) {
		this.fragment = screenshotListFragment;
		this.context = context;
	}

	@Override
	public void run() {
		// context is typed Context, so this call picks loadFolders(Context), which does the work,
		// rather than the overload that posts again.
		fragment.loadFolders(context);
		fragment.updateViews();
	}
}
