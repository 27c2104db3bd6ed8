/*
 * Sends each edit of the fragment's address field to its search fragment as a search for the whole
 * current text. This happens only while that field has focus and a search fragment exists. The two
 * earlier TextWatcher callbacks are left empty.
 */
package com.pelnemex.screenshot.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class UrlTextWatcher
        implements TextWatcher {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{2658, 2659, 2660});
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While the address is edited, the search tab suggests pages for what is typed.
        if (webFragment.searchFragment != null && webFragment.urlInput.hasFocus()) {
            // Text that changes while the field lacks focus, such as text set from code, starts no
            // search.
            webFragment.searchFragment.search(editable.toString());
        }
    }

    UrlTextWatcher(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
