/*
 * Opens the options popup on a long press on a bookmark, ignoring presses on folder headers.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import android.widget.ExpandableListView;

class ExpandableLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2954, 1});
    }
    
    ExpandableLongClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the flat row into a packed group and child position. With group 0 open and
        // holding two children, row 0 is its header and row 2 is its child 1.
        long packed = fragment.expandableList.getExpandableListPosition(position);
        // Returning false for header rows leaves the press unconsumed.
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        fragment.showOptions(view, ExpandableListView.getPackedPositionGroup(packed), ExpandableListView.getPackedPositionChild(packed));
        return true;
    }
}
