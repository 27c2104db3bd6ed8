/*
 * Passes an address chosen in a site grid to the ItemListFragment's ItemCallback.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.StringCallback;

class ItemListCallback implements StringCallback {
    final ItemListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2177, 1});
    }
    
    ItemListCallback(final ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String name) {
        // The position is always 0, because only the address matters here.
        fragment.model.onItem(0, name);
    }
}
