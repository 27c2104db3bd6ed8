package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.view.View;
import android.widget.ImageView;

/**
 * First listener nested in SearchHideListener. parent.webFragment is its only route to the fragment.
 */
class GoIconHideListener
        implements android.view.animation.Animation.AnimationListener {
    final SearchHideListener parent;

    static {
        fixHelper.fixfunc(new int[]{1159, 1160, 1161});
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The go icon is gone; the refresh or stop icon fades back in.
        WebFragment fragment = parent.webFragment;
        fragment.iconGo.setVisibility(View.GONE);
        ImageView icon = fragment.isLoading ? fragment.iconStop : fragment.iconRefresh;
        icon.setVisibility(View.VISIBLE);
        android.view.animation.Animation in = WebFragment.createAnimation(fragment, 150);
        in.setAnimationListener(new PageIconShowListener(parent));
        icon.startAnimation(in);
    }

    GoIconHideListener(SearchHideListener parent) {
        super();
        this.parent = parent;
    }
}
