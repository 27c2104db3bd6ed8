/*
 * Third step of the arrow chain: after the right arrow's blink, it lifts the whole layout by a
 * third of its height and brings it back over the same duration, then hands on to
 * ArrowUpStepThreeListener.
 */
package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

class ArrowUpStepTwoListener extends AnimatorListenerAdapter {
    final ArrowUpStepOneListener parent;

    static {
        fixHelper.fixfunc(new int[]{284, 1});
    }

    ArrowUpStepTwoListener(ArrowUpStepOneListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ArrowUpLayout layout = parent.parent.layout;
        // A layout 90 px tall rises to -30 px and returns to 0.
        ObjectAnimator nudge = ObjectAnimator.ofFloat(layout, "translationY", 0f, -layout.getHeight() / 3f, 0f)
                .setDuration(animation.getDuration());
        nudge.addListener(new ArrowUpStepThreeListener(this));
        nudge.start();
    }
}
