package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class HomeClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1239, 1});
	}

	/**
	 * Keeps a strong reference, so the fragment stays reachable while this listener is.
	 */
	HomeClickListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public native void onClick(View view);
}
