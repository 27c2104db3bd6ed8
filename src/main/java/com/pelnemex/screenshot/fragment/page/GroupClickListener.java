/*
 * Toggles a folder group on tap and records the new state so later reloads keep it.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3121, 1});
    }
    
    GroupClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Opens or closes just this group; checkedStates keeps the choice for the next reload.
        fragment.checkedStates.set(groupPosition, !parent.isGroupExpanded(groupPosition));
        // Expanding or collapsing here follows the value just stored, so the screen and
        // checkedStates agree.
        if (fragment.checkedStates.get(groupPosition)) {
            parent.expandGroup(groupPosition);
        } else {
            parent.collapseGroup(groupPosition);
        }
        // Returning true stops the list's own toggle, which would otherwise undo the one just
        // made.
        return true;
    }
}
