/*
 * Handles the home screen's edit button. It checks whether AppConstants.lastPath names an existing
 * file and hands the result to a new HomeActionCallback, which opens the editor or shows a notice.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.AppConstants;
import java.io.File;

class HomeClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1239, 1});
	}

	HomeClickListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onClick(View view) {
		HomeActionCallback callback = new HomeActionCallback(this);
		// A folder, or a path that no longer exists, counts as no picture.
		if (new File(AppConstants.lastPath).isFile()) {
			callback.onLoaded();
		} else {
			callback.onLoadFailed();
		}
	}
}
