/*
 * Passes each focus change of the watched view to webFragment.setSearchVisible, and on gaining
 * focus queues a ShowKeyboardRunnable built with this listener.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class UrlFocusListener
        implements android.view.View.OnFocusChangeListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2546, 1});
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        webFragment.setSearchVisible(hasFocus);
        if (hasFocus) {
            // It is posted so that it runs after the focus change has been handled.
            view.post(new ShowKeyboardRunnable(this));
        }
    }

    UrlFocusListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
