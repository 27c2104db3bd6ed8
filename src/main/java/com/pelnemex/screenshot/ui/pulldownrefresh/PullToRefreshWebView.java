/*
 * Gives the pull container a plain WebView to refresh.
 */
package com.pelnemex.screenshot.ui.pulldownrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that refreshes when it is pulled down.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {
    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A pull down may start only when the page has zero vertical scroll, meaning it is at its
        // very top.
        return getRefreshableView().getScrollY() == 0;
    }
}
