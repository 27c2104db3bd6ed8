/*
 * Carries out the home screen's edit action. If a last picture exists it opens the drawing screen
 * on AppConstants.lastPath; otherwise it shows a short notice. HomeClickListener checks the file
 * and then calls one of the two methods directly, and the callback reaches the activity through
 * that listener's fragment.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.BitmapSaver;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.capture.AppConstants;

class HomeActionCallback implements BitmapSaver.ImageLoadListener {
	final HomeClickListener listener;

	static {
		fixHelper.fixfunc(new int[]{1546, 1547});
	}

	HomeActionCallback(HomeClickListener homeClickListener) {
		this.listener = homeClickListener;
	}

	@Override
	public void onLoaded() {
		// getActivity returns null once the fragment is detached, so this relies on being called
		// while the home page is attached.
		Activity activity = listener.fragment.getActivity();
		activity.startActivity(new Intent(activity, DrawPicActivity.class).putExtra("path", AppConstants.lastPath));
	}

	@Override
	public void onLoadFailed() {
		Toast.makeText(listener.fragment.getActivity(), R.string.main_home_none, Toast.LENGTH_SHORT).show();
	}
}
