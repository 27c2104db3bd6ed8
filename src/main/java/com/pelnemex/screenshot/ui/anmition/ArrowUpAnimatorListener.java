package com.pelnemex.screenshot.ui.anmition;

import com.ali.fixHelper;
import com.b.a.a_2;
import com.b.a.b_2;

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
    public native void a(a_2 animation);
}
