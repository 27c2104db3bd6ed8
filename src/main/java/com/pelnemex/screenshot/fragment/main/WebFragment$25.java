package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;

class WebFragment$25
        implements View.OnLongClickListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1903, 1});
    }

    /**
     * Returning true consumes the long press, so no context menu or click follows it.
     */
    @Override
    public native boolean onLongClick(View view);

    WebFragment$25(WebFragment webfragment) {
        super();
        webFragment = webfragment;
    }
}
