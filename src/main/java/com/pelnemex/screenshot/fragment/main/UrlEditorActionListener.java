package com.pelnemex.screenshot.fragment.main;

import android.widget.TextView;

import com.ali.fixHelper;

class UrlEditorActionListener
        implements android.widget.TextView.OnEditorActionListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2617, 1});
    }

    /**
     * event is null when an IME action, not the Enter key, fires this. Returning true consumes
     * the action.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, android.view.KeyEvent event) {
        // Go on the keyboard (or Enter) loads what was typed: an address or a search.
        WebFragment.loadUrl(webFragment, WebFragment.resolveUrl(webFragment, textView.getText().toString()));
        return true;
    }

    UrlEditorActionListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
