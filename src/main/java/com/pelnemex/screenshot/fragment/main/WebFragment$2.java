package com.pelnemex.screenshot.fragment.main;

import android.widget.TextView;

import com.ali.fixHelper;

class WebFragment$2
        implements android.widget.TextView.OnEditorActionListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2617, 1});
    }

    /**
     * keyevent is null when an IME action, not the Enter key, fires this. Returning true consumes
     * the action.
     */
    @Override
    public native boolean onEditorAction(TextView textView, int actionId, android.view.KeyEvent keyevent);

    WebFragment$2(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
