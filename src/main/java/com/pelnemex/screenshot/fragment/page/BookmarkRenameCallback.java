/*
 * Writes the result of the edit dialog back into the saved search that the popup was opened on,
 * then refreshes the list.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;

class BookmarkRenameCallback implements BookmarkEditDialog.ResultCallback {
    final BookmarkPopupCallbacks callbacks;

    static {
        fixHelper.fixfunc(new int[]{301, 1});
    }
    
    BookmarkRenameCallback(final BookmarkPopupCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public void onResult(String path, String name) {
        // The Page already in the list is changed in place and then saved under SEARCHES; reload
        // afterwards rebuilds the list from the database.
        Page page = callbacks.fragment.items.get(callbacks.position);
        page.setTitle(name);
        page.setUrl(path);
        new LocalDatabase(callbacks.fragment.activity).save(LocalDatabase.SEARCHES, page);
        callbacks.fragment.reload();
    }
}
