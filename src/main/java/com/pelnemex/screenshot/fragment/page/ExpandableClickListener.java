package com.pelnemex.screenshot.fragment.page;

import android.view.View;

import com.ali.fixHelper;

/**
 * Holds the fragment for as long as the view keeps this listener.
 */
class ExpandableClickListener implements View.OnClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3006, 1});
    }
    
    ExpandableClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View v);
}
