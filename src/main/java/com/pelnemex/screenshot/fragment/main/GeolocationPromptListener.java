/*
 * Answers one pending WebView geolocation prompt. The same listener serves both dialog buttons,
 * and the button pressed becomes the grant or refusal sent to the callback for the stored origin.
 */
package com.pelnemex.screenshot.fragment.main;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.ali.fixHelper;

/**
 * Button handler for the geolocation prompt. which is a DialogInterface constant, e.g.
 * BUTTON_POSITIVE -1 or BUTTON_NEGATIVE -2.
 */
class GeolocationPromptListener
        implements android.content.DialogInterface.OnClickListener {
    final PageChromeClient parent;
    final String url;
    final GeolocationPermissions.Callback callback;

    static {
        fixHelper.fixfunc(new int[]{1614, 1});
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button grants, and any other button denies. The false third argument
        // keeps the decision from being retained, so the origin's next request prompts again.
        callback.invoke(url, which == DialogInterface.BUTTON_POSITIVE, false);
    }

    GeolocationPromptListener(PageChromeClient parent, String url, GeolocationPermissions.Callback callback) {
        super();
        this.parent = parent;
        this.url = url;
        this.callback = callback;
    }
}
