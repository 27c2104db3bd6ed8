package com.pelnemex.screenshot.fragment.page;

import android.widget.AbsListView;

import com.ali.fixHelper;

class BookmarkScrollListener implements AbsListView.OnScrollListener {
    final BookmarkSearchFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{595, 596});
    }
    
    BookmarkScrollListener(final BookmarkSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called often during flings and with zero counts when the list is empty; keep work here
     * light.
     */
    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);
}
