/*
 * Touch listener for the page that, on a finger-down while urlInput has focus, moves the focus to
 * rootLayout; it never consumes the event.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class PageTouchListener
        implements View.OnTouchListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1146, 1});
    }

    @Override
    public boolean onTouch(View view, android.view.MotionEvent event) {
        // Touching the page ends the address editing; the page still gets the touch.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && webFragment.urlInput.hasFocus()) {
            webFragment.rootLayout.requestFocus();
        }
        return false;
    }

    PageTouchListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
