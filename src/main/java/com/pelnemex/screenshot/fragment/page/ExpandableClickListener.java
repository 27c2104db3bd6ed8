/*
 * Handles the add-bookmark button. It opens the edit dialog prefilled with the browser's current
 * page, and a confirmed dialog saves a new bookmark into the default folder and rebuilds the
 * folder list.
 */
package com.pelnemex.screenshot.fragment.page;

import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.fragment.main.WebFragment;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;

class ExpandableClickListener implements View.OnClickListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3006, 1});
    }
    
    ExpandableClickListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Bookmarks the page the browser shows, in the default folder.
        WebFragment web = fragment.activity.webFragment;
        // shown is false if the web fragment, its WebView or the loaded URL is null, and then both
        // dialog fields start empty.
        boolean shown = web != null && web.webView != null && web.webView.getUrl() != null;
        new BookmarkEditDialog(fragment.activity, new BookmarkEditDialog.ResultCallback() {
            @Override
            public void onResult(String url, String title) {
                new LocalDatabase(fragment.activity).save(LocalDatabase.BOOKMARKS,
                        new Page(0, title, url, fragment.activity.getString(R.string.page_default_folder)));
                // The empty message makes the fragment's handler regroup all bookmarks from the
                // database.
                fragment.handler.sendEmptyMessage(0);
            }
        }, shown ? web.webView.getTitle() : "", shown ? web.webView.getUrl() : "", R.style.dialog).show();
    }
}
