package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Runnable belonging to the focus listener WebFragment$3. It holds only that parent.
 */
class WebFragment$3$1
        implements Runnable {
    final WebFragment$3 parent;

    static {
        fixHelper.fixfunc(new int[]{716, 1});
    }

    @Override
    public native void run();

    WebFragment$3$1(WebFragment$3 webfragment$3) {
        super();
        this.parent = webfragment$3;
    }
}
