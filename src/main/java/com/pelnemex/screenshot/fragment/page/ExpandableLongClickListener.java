package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ExpandableLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2954, 1});
    }
    
    ExpandableLongClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position is a flat list position covering both group and child rows, not a group or child
     * index.
     */
    @Override
    public native boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
