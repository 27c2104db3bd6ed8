package com.pelnemex.screenshot.fragment.page;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class GridTouchListener implements View.OnTouchListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2085, 1});
    }
    
    GridTouchListener(final AppGridFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Returning true consumes the event, so the view's own touch handling is skipped.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the page puts the address bar's keyboard away and is then handled as usual.
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }
}
