/*
 * Second step of the arrow chain: when the top arrow's blink ends, it blinks the right arrow for
 * the same duration and hands on to ArrowUpStepTwoListener. It keeps this step as that listener's
 * parent so later steps can reach the layout.
 */
package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.pelnemex.screenshot.R;

class ArrowUpStepOneListener extends AnimatorListenerAdapter {
    final ArrowUpAnimatorListener parent;

    static {
        fixHelper.fixfunc(new int[]{2116, 1});
    }

    ArrowUpStepOneListener(ArrowUpAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ArrowUpLayout.blink(parent.layout.findViewById(R.id.guide_arrow_right), animation.getDuration(),
                new ArrowUpStepTwoListener(this));
    }
}
