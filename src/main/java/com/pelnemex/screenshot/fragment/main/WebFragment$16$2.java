package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.widget.Toast;
import com.pelnemex.screenshot.R;

/**
 * Second runnable of WebFragment$16. It carries no data beyond its parent.
 */
class WebFragment$16$2
        implements Runnable {
    final WebFragment$16 parent;

    static {
        fixHelper.fixfunc(new int[]{2835, 1});
    }

    @Override
    public void run() {
        Toast.makeText(parent.webFragment.getActivity(), R.string.web_save_failed, Toast.LENGTH_SHORT).show();
    }

    WebFragment$16$2(WebFragment$16 parent) {
        super();
        this.parent = parent;
    }
}
