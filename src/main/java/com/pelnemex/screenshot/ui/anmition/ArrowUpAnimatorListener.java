package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.b.a.a_2;
import com.b.a.b_2;
import com.pelnemex.screenshot.R;

/**
 * Holds one ArrowUpLayout. The reference is final and set only at construction.
 */
class ArrowUpAnimatorListener extends b_2 {
    final ArrowUpLayout layout;

    static {
        fixHelper.fixfunc(new int[]{1718, 1});
    }

    ArrowUpAnimatorListener(ArrowUpLayout layout) {
        this.layout = layout;
    }

    @Override
    public void a(a_2 animation) {
        ArrowUpLayout.blink(layout.findViewById(R.id.guide_arrow_top), animation.animator.getDuration(),
                new ArrowUpStepOneListener(this));
    }
}
