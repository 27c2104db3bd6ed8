package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable belonging to the focus listener UrlFocusListener. It holds only that parent.
 */
class ShowKeyboardRunnable
        implements Runnable {
    final UrlFocusListener parent;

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

    ShowKeyboardRunnable(UrlFocusListener parent) {
        super();
        this.parent = parent;
    }
}
