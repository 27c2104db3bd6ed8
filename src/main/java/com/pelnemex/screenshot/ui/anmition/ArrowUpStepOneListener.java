package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.b.a.a_2;
import com.b.a.b_2;
import com.pelnemex.screenshot.R;

/**
 * Its parent is an ArrowUpAnimatorListener, so the layout is reachable as parent.layout.
 */
class ArrowUpStepOneListener extends b_2 {
    final ArrowUpAnimatorListener parent;

    static {
        fixHelper.fixfunc(new int[]{2116, 1});
    }

    ArrowUpStepOneListener(ArrowUpAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(a_2 animation) {
        ArrowUpLayout.blink(parent.layout.findViewById(R.id.guide_arrow_right), animation.animator.getDuration(),
                new ArrowUpStepTwoListener(this));
    }
}
