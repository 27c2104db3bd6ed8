/*
 * Writes the edit dialog's result into the grid record chosen in the popup, saves it and refreshes
 * the grid.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.TaskRecord;

class GridRenameCallback implements BookmarkEditDialog.ResultCallback {
    final GridPopupCallbacks callbacks;

    static {
        fixHelper.fixfunc(new int[]{1328, 1});
    }
    
    GridRenameCallback(final GridPopupCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public void onResult(String path, String name) {
        AppGridFragment fragment = callbacks.fragment;
        // selectedIndex is read when the dialog returns, not when it opened, and the record in
        // items is changed in place before it is saved.
        TaskRecord record = fragment.items.get(fragment.selectedIndex);
        record.setName(name);
        record.setUrl(path);
        new LocalDatabase(fragment.activity).save(record);
        fragment.reload();
    }
}
