/*
 * Opens a tapped saved search by casting the clicked adapter item to Page and passing its position
 * and address to the fragment's ItemCallback.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.app.storage.local.model.Page;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkSearchFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1093, 1});
    }
    
    BookmarkItemClickListener(final BookmarkSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // model comes from setModel, and if it was never set this call throws
        // NullPointerException.
        fragment.model.onItem(position, ((Page) parent.getItemAtPosition(position)).getUrl());
    }
}
