package com.pelnemex.screenshot.fragment.main;

import com.ali.fixHelper;
import android.content.Context;
import android.content.Intent;
import com.pelnemex.screenshot.activity.DrawPicActivity;

/**
 * Runnable nested under CaptureEditTask. It reaches the fragment through parent.webFragment and
 * carries the url given at construction.
 */
class OpenEditorRunnable
        implements Runnable {
    final CaptureEditTask parent;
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

    OpenEditorRunnable(CaptureEditTask parent, String url) {
        super();
        this.parent = parent;
        this.url = url;
    }
}
