/*
 * First step of the arrow blink chain: when the left arrow's blink ends, it blinks the top arrow
 * of the same layout, reuses the finished animation's duration and hands on to
 * ArrowUpStepOneListener.
 */
package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.pelnemex.screenshot.R;

class ArrowUpAnimatorListener extends AnimatorListenerAdapter {
    final ArrowUpLayout layout;

    static {
        fixHelper.fixfunc(new int[]{1718, 1});
    }

    ArrowUpAnimatorListener(ArrowUpLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ArrowUpLayout.blink(layout.findViewById(R.id.guide_arrow_top), animation.getDuration(),
                new ArrowUpStepOneListener(this));
    }
}
