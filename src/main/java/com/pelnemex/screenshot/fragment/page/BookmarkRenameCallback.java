package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.BookmarkEditDialog;

/**
 * Reaches the fragment and the stored position only through the popup callbacks passed in.
 */
class BookmarkRenameCallback implements BookmarkEditDialog.ResultCallback {
    final BookmarkPopupCallbacks callbacks;

    static {
        fixHelper.fixfunc(new int[]{301, 1});
    }
    
    BookmarkRenameCallback(final BookmarkPopupCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public native void onResult(String path, String name);
}
