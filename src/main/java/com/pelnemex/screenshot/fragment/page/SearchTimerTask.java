package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;

import java.util.TimerTask;

/**
 * Each instance can be scheduled only once and runs on the Timer's thread, not the UI thread.
 */
class SearchTimerTask extends TimerTask {
    final SearchResultFragment fragment;
    final String query;

    static {
        fixHelper.fixfunc(new int[]{1475, 1});
    }
    
    SearchTimerTask(final SearchResultFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

	@Override
	public native void run();
}
