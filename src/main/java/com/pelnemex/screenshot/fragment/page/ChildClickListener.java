/*
 * Opens a tapped bookmark in the folder list by fetching its Page from the adapter and passing its
 * address to the ItemCallback.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2948, 1});
    }
    
    ChildClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The position passed on is the index within its group, not within the whole list.
        // Returning true marks the click as handled.
        fragment.model.onItem(childPosition, fragment.adapter.getChildItem(groupPosition, childPosition).getUrl());
        return true;
    }
}
