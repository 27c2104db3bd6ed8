/*
 * Supplies the open, edit and delete actions of the grid's options popup. Each reads the
 * fragment's selectedIndex at the moment the action runs.
 */
package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;
import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.TaskRecord;

class GridPopupCallbacks implements OptionsPopup.OptionsListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1292, 1293, 1294});
    }
    
    GridPopupCallbacks(final AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstAction() {
        // Opening reuses the handler's what-0 path, the same one a normal tap takes.
        fragment.handler.obtainMessage(0, fragment.selectedIndex, 0).sendToTarget();
    }

    @Override
    public void onSecondAction() {
        TaskRecord record = fragment.items.get(fragment.selectedIndex);
        // The edit dialog starts from the record's current name and address, and
        // GridRenameCallback stores the result.
        new BookmarkEditDialog(fragment.activity, new GridRenameCallback(this), record.getName(), record.getUrl(),
                R.style.dialog).show();
    }

    @Override
    public void onThirdAction() {
        // The whole record is handed to delete, and reload rebuilds the grid with the add tile
        // last.
        new LocalDatabase(fragment.activity).delete(fragment.items.get(fragment.selectedIndex));
        fragment.reload();
    }
}
