package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;

class BookmarkPopupCallbacks implements OptionsPopup.OptionsListener {
    final BookmarkSearchFragment fragment;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{540, 541, 542});
    }
    
    /**
     * position is captured when the popup opens; if items changes before an option is chosen, it
     * may point at another entry.
     */
    BookmarkPopupCallbacks(final BookmarkSearchFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public native void onFirstAction();

    @Override
    public native void onSecondAction();

    @Override
    public native void onThirdAction();
}
