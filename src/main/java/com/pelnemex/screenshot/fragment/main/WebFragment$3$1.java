package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable belonging to the focus listener WebFragment$3. It holds only that parent.
 */
class WebFragment$3$1
        implements Runnable {
    final WebFragment$3 parent;

    static {
        fixHelper.fixfunc(new int[]{716, 1});
    }

    @Override
    public void run() {
        // Opens the keyboard once the address bar holds the focus.
        if (parent.webFragment.inputMethodManager != null) {
            parent.webFragment.inputMethodManager.showSoftInput(parent.webFragment.urlInput,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    WebFragment$3$1(WebFragment$3 parent) {
        super();
        this.parent = parent;
    }
}
