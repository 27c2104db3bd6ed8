package com.pelnemex.screenshot.fragment.page;

import com.ali.fixHelper;
import com.pelnemex.screenshot.ui.popup.OptionsPopup;

class ExpandablePopupCallbacks implements OptionsPopup.OptionsListener {
    final ExpandableListFragment fragment;
    final int groupPosition;
    final int childPosition;

    static {
        fixHelper.fixfunc(new int[]{3088, 3089, 3090});
    }
    
    /**
     * Both positions are captured when the popup opens; if the list changes before an option is
     * chosen they may name a different child.
     */
    ExpandablePopupCallbacks(final ExpandableListFragment fragment, final int groupPosition, final int childPosition) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public native void onFirstAction();

    @Override
    public native void onSecondAction();

    @Override
    public native void onThirdAction();
}
