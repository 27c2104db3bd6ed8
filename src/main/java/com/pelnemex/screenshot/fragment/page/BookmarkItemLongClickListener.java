/*
 * Opens the options popup on a long press in the saved-search list, converting the list position
 * into an index into the fragment's items.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookmarkSearchFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{584, 1});
    }
    
    BookmarkItemLongClickListener(final BookmarkSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Header rows are subtracted, so with one header a press on list row 3 targets items index
        // 2. Returning true consumes the press.
        fragment.showOptions(view, pos - fragment.listView.getHeaderViewsCount());
        return true;
    }
}
