/*
 * Last step of the arrow chain: after the layout's lift ends, it starts the cycle again from the
 * left arrow with a fresh ArrowUpAnimatorListener, but only while the layout is attached to a
 * window. Once the layout is detached the loop stops.
 */
package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.pelnemex.screenshot.R;

class ArrowUpStepThreeListener extends AnimatorListenerAdapter {
    final ArrowUpStepTwoListener parent;

    static {
        fixHelper.fixfunc(new int[]{2863, 1});
    }

    ArrowUpStepThreeListener(ArrowUpStepTwoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Walks back through three parent links to the layout held by the first listener.
        ArrowUpLayout layout = parent.parent.parent.layout;
        if (layout.isAttachedToWindow()) {
            ArrowUpLayout.blink(layout.findViewById(R.id.guide_arrow_left), animation.getDuration(),
                    new ArrowUpAnimatorListener(layout));
        }
    }
}
