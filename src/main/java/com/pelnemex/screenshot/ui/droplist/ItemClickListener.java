/*
 * Forwards a tapped row's position to its ListPopup's select, which records it, closes the popup
 * and notifies the listener; the row view and id are ignored.
 */
package com.pelnemex.screenshot.ui.droplist;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ListPopup listPopup;

    static {
        fixHelper.fixfunc(new int[]{431, 1});
    }

    ItemClickListener(ListPopup listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listPopup.select(position);
    }
}
