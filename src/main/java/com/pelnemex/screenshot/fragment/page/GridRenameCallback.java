package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;

/**
 * Reaches the fragment only through the popup callbacks it was built with; that reference is
 * fixed.
 */
class GridRenameCallback implements BookmarkEditDialog.ResultCallback {
    final GridPopupCallbacks callbacks;

    static {
        fixHelper.fixfunc(new int[]{1328, 1});
    }
    
    GridRenameCallback(final GridPopupCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public native void onResult(String path, String name);
}
