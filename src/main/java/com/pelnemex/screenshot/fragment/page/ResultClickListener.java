/*
 * Opens the typed query itself, using it as both the saved title and the target, when the "search
 * for" row is tapped.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;

import com.ali.fixHelper;

class ResultClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final String query;

    static {
        fixHelper.fixfunc(new int[]{1615, 1});
    }
    
    ResultClickListener(final SearchResultFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

	@Override
	public void onClick(View v) {
		fragment.open(query, query);
	}
}
