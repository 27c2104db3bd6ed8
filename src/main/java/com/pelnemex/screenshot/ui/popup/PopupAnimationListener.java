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
    public native void onAnimationStart(Animation animation);

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);
}
