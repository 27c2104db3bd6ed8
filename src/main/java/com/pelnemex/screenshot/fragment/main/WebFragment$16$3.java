package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;

/**
 * Third runnable of WebFragment$16, also holding only its parent.
 */
class WebFragment$16$3
        implements Runnable {
    final WebFragment$16 parent;

    static {
        fixHelper.fixfunc(new int[]{2770, 1});
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }

    WebFragment$16$3(WebFragment$16 parent) {
        super();
        this.parent = parent;
    }
}
