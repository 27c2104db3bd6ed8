package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.BitmapSaver;

class HomeActionCallback implements BitmapSaver.ImageLoadListener {
	final HomeClickListener listener;

	static {
		fixHelper.fixfunc(new int[]{1546, 1547});
	}

	HomeActionCallback(HomeClickListener homeClickListener) {
		this.listener = homeClickListener;
	}

	/**
	 * Native, so a caller gets UnsatisfiedLinkError unless an implementation is bound first.
	 */
	@Override
	public native void a();

	@Override
	public native void b();
}
