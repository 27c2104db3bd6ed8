package com.pelnemex.screenshot.fragment.page;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;

class ItemTouchListener implements View.OnTouchListener {
    final ItemListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2230, 1});
    }
    
    ItemTouchListener(final ItemListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the event, so the view's own touch handling is skipped.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the page puts the address bar's keyboard away and is then handled as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtil.hideKeyboard(v);
        }
        return false;
    }
}
