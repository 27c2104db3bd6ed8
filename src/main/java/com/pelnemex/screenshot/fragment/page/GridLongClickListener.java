/*
 * Opens the options popup on a long press on any grid tile except the add tile.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class GridLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2033, 1});
    }
    
    GridLongClickListener(final AppGridFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if ("add".equals(fragment.items.get(position).getId())) {
            // The add tile has no options, so the press is left unconsumed and no popup opens.
            return false;
        }
        fragment.showOptions(view, position);
        return true;
    }
}
