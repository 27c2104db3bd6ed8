/*
 * Opens a tapped search result, either a matching bookmark or a server suggestion.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.app.storage.local.model.Page;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1588, 1});
    }
    
    ResultItemClickListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item in the result list is a Page, because the fragment's handler turns
		// suggestions into pages.
		Page page = (Page) parent.getItemAtPosition(position);
		// A suggestion has no address: the word itself is searched for.
		fragment.open(page.getTitle(), page.getUrl().isEmpty() ? page.getTitle() : page.getUrl());
	}
}
