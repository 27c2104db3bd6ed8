/*
 * Opens a folder when a row of the folder list is tapped, by storing the row in
 * ScreenshotListFragment.position and redrawing.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenshotListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2263, 1});
	}

	ItemClickListener(ScreenshotListFragment screenshotListFragment) {
		fragment = screenshotListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// opens the folder's pictures
		fragment.position = position + 1;
		fragment.updateViews();
	}
}
