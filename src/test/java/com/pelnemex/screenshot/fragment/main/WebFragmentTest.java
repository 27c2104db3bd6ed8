/*
 * Drives the main screen's web tab under Robolectric. Address bar input becomes a page URL or a
 * search URL, the back and forward buttons follow the WebView's history, and the capture icon
 * saves the page as a picture before starting DrawPicActivity with its path. open builds
 * MainFragmentActivity and switches to tab 1, and enter types text and presses Go. After each
 * test, tearDown waits on MainScreenTest's version check.
 */
package com.pelnemex.screenshot.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.fragment.MainScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    private MainFragmentActivity main;

    @After
    public void tearDown() throws Exception {
        MainScreenTest.waitForTheVersionCheck();
    }

    /** The main screen's web page (tab 1); the first start's guide is left aside. */
    private WebFragment open() {
        main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.horizonScroll.getTabs().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Discards the activity started on first launch, so later getNextStartedActivity calls
        // return only what the test triggers.
        shadowOf(main).getNextStartedActivity();
        return main.webFragment;
    }

    private String enter(WebFragment web, String text) {
        // The field is focused before the text is set, and the Go editor action submits it.
        web.urlInput.requestFocus();
        web.urlInput.setText(text);
        web.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The engine stand-in records the page it was sent to.
        shadowOf(web.webView).pushEntryToHistory(web.webView.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return web.webView.getUrl();
    }

    @Test
    public void addressOrWordLoadsAndBackForwardFollowHistory() {
        WebFragment web = open();
        // Reports a completed load first, so the fragment's page-finished callbacks have run
        // before any typing.
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        // Spaces are trimmed and a bare host gets the http scheme. Text with a space becomes the
        // search URL with %20 in place of the space.
        String site = enter(web, " example.com ");
        assertEquals("http://example.com", site);
        // With a single history entry there is nothing to go back to.
        assertFalse(web.backButton.isEnabled());
        String search = enter(web, "cute cats");
        assertEquals(main.getString(R.string.web_search_url) + "cute%20cats", search);
        assertTrue(web.backButton.isEnabled());
        assertFalse(web.forwardButton.isEnabled());

        web.backButton.performClick();
        assertEquals(site, web.webView.getUrl());
        assertFalse(web.backButton.isEnabled());
        assertTrue(web.forwardButton.isEnabled());
        web.forwardButton.performClick();
        assertEquals(search, web.webView.getUrl());
    }

    @Test
    public void captureSavesThePageAndOpensTheEditor() throws Exception {
        WebFragment web = open();
        enter(web, "https://example.com/long");
        // The engine stand-in reports no content size: the page is as large as the frame it fills.
        assertEquals(0, web.webView.getContentHeight());
        web.iconCapture.performClick();
        Intent next = null;
        // Capture finishes asynchronously, so the loop polls up to 200 times at 20 ms, about four
        // seconds, for the next started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(DrawPicActivity.class.getName(), next.getComponent().getClassName());
        File picture = new File(next.getStringExtra("path"));
        // The picture lands directly in the configured save folder.
        assertTrue(picture.getPath(), picture.getParentFile().equals(new File(AppSettings.getSavePath(main))));
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // Both dimensions equal the frame container's, so the capture covers exactly the visible
        // frame.
        assertEquals(web.frameContainer.getWidth(), saved.getWidth());
        assertEquals(web.frameContainer.getHeight(), saved.getHeight());
    }
}
