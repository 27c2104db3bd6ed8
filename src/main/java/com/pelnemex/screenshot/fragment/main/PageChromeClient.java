/*
 * Feeds WebView chrome events back into the fragment. Load progress drives the address bar's
 * icons, and the page title fills the address bar while it is not being edited. Geolocation
 * requests become an allow or deny dialog, answered through GeolocationPromptListener.
 */
package com.pelnemex.screenshot.fragment.main;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.pelnemex.screenshot.R;

/**
 * Chrome client for progress, icon, title and geolocation events on the fragment's WebView.
 */
class PageChromeClient extends WebChromeClient {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1877, 1878, 1879, 1880, 1881});
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Loading counts as under way until progress reaches 100. For example, 60 gives
        // setIconState(60, true) and 100 gives setIconState(100, false).
        webFragment.setIconState(progress, progress < 100);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap bitmap) {
        super.onReceivedIcon(view, bitmap);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Outside editing, the address bar shows the page's title.
        if (!webFragment.urlInput.hasFocus()) {
            webFragment.urlInput.setText(title);
        }
    }

    /**
     * The prompt stays pending until callback.invoke is called with the origin and the decision.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // One listener handles both buttons. It keeps the origin and callback so the answer
        // reaches the request that raised this particular dialog.
        DialogInterface.OnClickListener listener = new GeolocationPromptListener(this, origin, callback);
        new AlertDialog.Builder(webFragment.getActivity())
                .setMessage(webFragment.getString(R.string.web_geo_prompt, origin))
                .setPositiveButton(R.string.web_allow, listener)
                .setNegativeButton(R.string.web_deny, listener)
                .show();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    PageChromeClient(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
