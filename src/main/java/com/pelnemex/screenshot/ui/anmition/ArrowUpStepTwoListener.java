package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.b.a.a_2;
import com.b.a.b_2;

/**
 * Its parent is a step-one listener, so the layout is reachable as parent.parent.layout.
 */
class ArrowUpStepTwoListener extends b_2 {
    final ArrowUpStepOneListener parent;

    static {
        fixHelper.fixfunc(new int[]{284, 1});
    }

    ArrowUpStepTwoListener(ArrowUpStepOneListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(a_2 animation) {
        ArrowUpLayout layout = parent.parent.layout;
        a_2.ofFloat(layout, "translationY", 0f, -layout.getHeight() / 3f, 0f).setDuration(animation.animator.getDuration())
                .addListener(new ArrowUpStepThreeListener(this)).start();
    }
}
