package com.pelnemex.screenshot.fragment.page;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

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
    public native boolean onTouch(View v, MotionEvent event);
}
