package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.callback.ItemCallback;

/**
 * Item callback into the fragment. The position arrives together with the item itself.
 */
class TabItemCallback
        implements ItemCallback {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1025, 1});
    }

    @Override
    public void onItem(int position, Object item) {
        // A site, bookmark or search result was chosen: item is its address.
        String url = (String) item;
        WebFragment.loadUrl(webFragment, WebFragment.resolveUrl(webFragment, url));
    }

    TabItemCallback(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
