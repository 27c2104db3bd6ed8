/*
 * Clears the fragment's history through WebFragment.clearHistory when the dialog's positive action
 * is chosen; the negative action does nothing, so the history stays as it is.
 */
package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;

class ClearHistoryListener
        implements ActionDialog.ActionListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1014, 1015});
    }

    @Override
    public void onPositive() {
        WebFragment.clearHistory(webFragment);
    }

    @Override
    public void onNegative() {
    }

    ClearHistoryListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
