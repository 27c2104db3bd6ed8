/*
 * Acts on a long press using the hit test of the fragment's webView, returning true only when it
 * handled the press, so any other press keeps its default behaviour.
 */
package com.pelnemex.screenshot.fragment.main;

import android.view.View;

import com.ali.fixHelper;
import android.webkit.WebView;

class PageLongClickListener
        implements View.OnLongClickListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1903, 1});
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on a picture downloads it; elsewhere it leaves full screen.
        WebView.HitTestResult result = webFragment.webView.getHitTestResult();
        // getHitTestResult can return null; SRC_IMAGE_ANCHOR_TYPE covers a picture inside a link.
        if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            String userAgent = webFragment.webView.getSettings().getUserAgentString();
            // null stands for the content disposition, which a long press does not supply.
            WebFragment.processDownload(webFragment, result.getExtra(), userAgent, null);
            return true;
        }
        if (webFragment.isFullscreen) {
            WebFragment.toggleFullscreen(webFragment);
            return true;
        }
        return false;
    }

    PageLongClickListener(WebFragment fragment) {
        super();
        webFragment = fragment;
    }
}
