package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.content.Context;
import android.content.Intent;
import com.pelnemex.screenshot.activity.DrawPicActivity;

/**
 * Runnable nested under WebFragment$14. It reaches the fragment through parent.webFragment and
 * carries the url given at construction.
 */
class WebFragment$14$1
        implements Runnable {
    final WebFragment$14 parent;
    final String url;

    static {
        fixHelper.fixfunc(new int[]{1218, 1});
    }

    @Override
    public void run() {
        // The page's picture is saved: the drawing editor opens on it.
        parent.dialog.dismiss();
        Context context = parent.webFragment.getActivity();
        context.startActivity(new Intent(context, DrawPicActivity.class).putExtra("path", url));
    }

    WebFragment$14$1(WebFragment$14 parent, String url) {
        super();
        this.parent = parent;
        this.url = url;
    }
}
