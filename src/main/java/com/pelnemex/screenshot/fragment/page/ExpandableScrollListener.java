/*
 * Hides the soft keyboard as soon as the user starts dragging the folder list.
 */
package com.pelnemex.screenshot.fragment.page;

import android.widget.AbsListView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.ViewUtil;

class ExpandableScrollListener implements AbsListView.OnScrollListener {
    final ExpandableListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3093, 3094});
    }
    
    ExpandableScrollListener(final ExpandableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing follows the scroll position.
    }

    /**
     * Only the change to a finger-driven scroll hides the keyboard. Flinging and returning to idle
     * do not, so it is hidden once per drag rather than on every scroll frame.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolling the list puts the address bar's keyboard away.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ViewUtil.hideKeyboard(view);
        }
    }
}
