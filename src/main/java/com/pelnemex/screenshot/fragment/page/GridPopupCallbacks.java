package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;

/**
 * Holds no position of its own, unlike BookmarkPopupCallbacks; any item choice must come from the
 * fragment's state.
 */
class GridPopupCallbacks implements OptionsPopup.OptionsListener {
    final AppGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1292, 1293, 1294});
    }
    
    GridPopupCallbacks(final AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onFirstAction();

    @Override
    public native void onSecondAction();

    @Override
    public native void onThirdAction();
}
