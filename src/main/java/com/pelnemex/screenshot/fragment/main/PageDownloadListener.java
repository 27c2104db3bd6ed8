/*
 * Passes each download the web view starts to WebFragment.processDownload with its url, user agent
 * and content disposition; the mime type and content length are not used.
 */
package com.pelnemex.screenshot.fragment.main;

import android.webkit.DownloadListener;

import com.ali.fixHelper;

class PageDownloadListener
        implements DownloadListener {
    final WebFragment webFragment;

    static {
        fixHelper.fixfunc(new int[]{1838, 1});
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebFragment.processDownload(webFragment, url, userAgent, contentDisposition);
    }

    PageDownloadListener(WebFragment fragment) {
        super();
        this.webFragment = fragment;
    }
}
