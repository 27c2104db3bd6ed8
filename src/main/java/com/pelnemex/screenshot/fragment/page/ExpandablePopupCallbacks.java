/*
 * Supplies the open, edit and delete actions of the options popup for one bookmark, which is found
 * by its group and child position. Edit and delete change the BOOKMARKS table, and each then posts
 * to the fragment's handler so the folder list is rebuilt.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;

class ExpandablePopupCallbacks implements OptionsPopup.OptionsListener {
    final ExpandableListFragment fragment;
    final int groupPosition;
    /**
     * Both positions refer to the adapter's groups as they stood when the popup opened.
     */
    final int childPosition;

    static {
        fixHelper.fixfunc(new int[]{3088, 3089, 3090});
    }
    
    ExpandablePopupCallbacks(final ExpandableListFragment fragment, final int groupPosition, final int childPosition) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onFirstAction() {
        fragment.model.onItem(childPosition, fragment.adapter.getChildItem(groupPosition, childPosition).getUrl());
    }

    @Override
    public void onSecondAction() {
        // final, so that the dialog callback edits the same Page object the dialog was filled
        // from.
        final Page page = fragment.adapter.getChildItem(groupPosition, childPosition);
        new BookmarkEditDialog(fragment.activity, new BookmarkEditDialog.ResultCallback() {
            @Override
            public void onResult(String url, String title) {
                page.setTitle(title);
                page.setUrl(url);
                // The edited Page keeps its id and folder and only its title and address change
                // before it is saved.
                new LocalDatabase(fragment.activity).save(LocalDatabase.BOOKMARKS, page);
                fragment.handler.sendEmptyMessage(0);
            }
        }, page.getTitle(), page.getUrl(), R.style.dialog).show();
    }

    @Override
    public void onThirdAction() {
        // The bookmark is removed by id, and the rebuild that follows drops it from its group.
        new LocalDatabase(fragment.activity).delete(LocalDatabase.BOOKMARKS,
                fragment.adapter.getChildItem(groupPosition, childPosition).getId());
        fragment.handler.sendEmptyMessage(0);
    }
}
