/*
 * Closes a UUPopupWindow for good once its exit animation has played, which also clears the
 * animating flag that blocks repeated dismiss() calls; start and repeat are ignored.
 */
package com.pelnemex.screenshot.ui.popup;

import android.view.animation.Animation;

import com.ali.fixHelper;

class PopupAnimationListener implements Animation.AnimationListener {
    final UUPopupWindow popupWindow;

    static {
        fixHelper.fixfunc(new int[]{369, 370, 371});
    }

    PopupAnimationListener(UUPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The exit animation has played: the popup closes now.
        popupWindow.dismissNow();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
