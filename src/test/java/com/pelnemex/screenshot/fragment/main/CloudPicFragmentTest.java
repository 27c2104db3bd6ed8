/*
 * Checks that the cloud pictures fragment loads its page once attached and shows its error view
 * when its WebViewClient reports a failure. It also checks that a downward drag on the
 * pull-to-refresh container reloads the page once, hides the error and leaves the refresh spinner
 * on until the WebChromeClient reports a title. The private touch helper sends synthetic events at
 * a fixed x of 100, so successive calls differ only in action and y.
 */
package com.pelnemex.screenshot.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CloudPicFragmentTest {

    /**
     * Builds an event with zero down and event times and no meta state, and dispatches it straight
     * to the view.
     */
    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void cloudPageLoadsItsAddressAndPullingDownReloadsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CloudPicFragment fragment = new CloudPicFragment();
        // commitNow attaches the fragment synchronously, so its WebView exists and has loaded its
        // page before the first assertion.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf(fragment.webView);
        assertEquals("https://cloud.example/pictures", web.getLastLoadedUrl());

        // The failure goes through the fragment's own WebViewClient, so the error view appears
        // without any network.
        web.getWebViewClient().onReceivedError(fragment.webView, -2, "offline", web.getLastLoadedUrl());
        View error = fragment.getView().findViewById(R.id.cloud_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Down at y 10, moves to 60 and then 500, and lifts at 500: a drag of 490 pixels. It must
        // end in exactly one reload.
        touch(fragment.refreshWebView, MotionEvent.ACTION_DOWN, 10);
        touch(fragment.refreshWebView, MotionEvent.ACTION_MOVE, 60);
        touch(fragment.refreshWebView, MotionEvent.ACTION_MOVE, 500);
        touch(fragment.refreshWebView, MotionEvent.ACTION_UP, 500);
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(fragment.refreshWebView.isRefreshing());
        // Only the received title ends the refreshing state, as the next assertion shows.
        web.getWebChromeClient().onReceivedTitle(fragment.webView, "Cloud pictures");
        assertFalse(fragment.refreshWebView.isRefreshing());
    }
}
