/*
 * Supplies the open, edit and delete actions of the options popup for one saved search, each
 * working on the item index fixed at construction. Edit opens BookmarkEditDialog and hands its
 * result to BookmarkRenameCallback. Delete removes the record and reloads.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;

class BookmarkPopupCallbacks implements OptionsPopup.OptionsListener {
    final BookmarkSearchFragment fragment;
    /**
     * An index into fragment.items as the list stood when the popup opened.
     */
    final int position;

    static {
        fixHelper.fixfunc(new int[]{540, 541, 542});
    }
    
    BookmarkPopupCallbacks(final BookmarkSearchFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFirstAction() {
        fragment.model.onItem(position, fragment.items.get(position).getUrl());
    }

    @Override
    public void onSecondAction() {
        Page page = fragment.items.get(position);
        // The dialog is prefilled with the current title and address.
        new BookmarkEditDialog(fragment.activity, new BookmarkRenameCallback(this), page.getTitle(), page.getUrl(),
                R.style.dialog).show();
    }

    @Override
    public void onThirdAction() {
        // The row is removed from the SEARCHES table by id. reload only posts a message, so the
        // list refreshes on a later turn of the main loop.
        new LocalDatabase(fragment.activity).delete(LocalDatabase.SEARCHES, fragment.items.get(position).getId());
        fragment.reload();
    }
}
