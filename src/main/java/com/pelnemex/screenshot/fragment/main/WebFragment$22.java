package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

/**
 * Chrome client for progress, icon, title and geolocation events on the fragment's WebView.
 */
class WebFragment$22 extends WebChromeClient {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1877, 1878, 1879, 1880, 1881});
    }

    @Override
    public native void onProgressChanged(WebView webview, int progress);

    @Override
    public native void onReceivedIcon(WebView webview, Bitmap bitmap);

    @Override
    public native void onReceivedTitle(WebView webview, String title);

    /**
     * The prompt stays pending until callback.invoke is called with the origin and the decision.
     */
    @Override
    public native void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    @Override
    public native void onGeolocationPermissionsHidePrompt();

    WebFragment$22(WebFragment webfragment) {
        super();
        this.webFragment = webfragment;
    }
}
