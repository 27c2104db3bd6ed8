package com.pelnemex.screenshot.fragment.page;

import android.widget.AbsListView;

import com.ali.fixHelper;

class ExpandableScrollListener implements AbsListView.OnScrollListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3093, 3094});
    }
    
    ExpandableScrollListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called often during flings and with zero counts when the list is empty; counts include group
     * and child rows.
     */
    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);
}
