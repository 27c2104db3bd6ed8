package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class WebFragment$19
        implements View.OnTouchListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1146, 1});
    }

    /**
     * Returning true from onTouch consumes the event, so the touched view's own handling is
     * skipped.
     */
    @Override
    public native boolean onTouch(View view, android.view.MotionEvent motionevent);

    WebFragment$19(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
