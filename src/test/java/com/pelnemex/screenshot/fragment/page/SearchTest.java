/*
 * Checks that typing in the web tab's address bar fills SearchResultFragment with matching saved
 * bookmarks followed by words from a suggestion server. It also checks that choosing a suggestion
 * loads a search for it and records it on the searches tab. The server is a StubServer serving
 * files from a temporary folder, and its address reaches the app through the stub.server system
 * property. The finally block clears that property and stops the server even when an assertion
 * fails.
 */
package com.pelnemex.screenshot.fragment.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.app.storage.local.database.LocalDatabase;
import com.app.storage.local.model.Page;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.PathTest;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.fragment.MainScreenTest;
import com.pelnemex.screenshot.fragment.main.GalleryTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Typing in the address bar shows the bookmarks that match and the suggestion server's words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After
    public void tearDown() throws Exception {
        MainScreenTest.waitForTheVersionCheck();
    }

    @Test
    public void searchShowsMatchingBookmarksAndSuggestions() throws Exception {
        File root = Files.createTempDirectory("suggest").toFile();
        new File(root, "api").mkdirs();
        // The reply for the api/suggest path. Its s array holds the two words the test expects
        // after the bookmark.
        Files.write(new File(root, "api/suggest").toPath(), "{q:\"wiki\",s:[\"wikihow\",\"wiktionary\"]}]}".getBytes());
        StubServer server = new StubServer(root);
        // Set before the activity is built and cleared in finally, so no other test sees it.
        System.setProperty("stub.server", server.address());
        try {
            MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
            // Two bookmarks, of which only Wikipedia contains wiki, so News must not appear in the
            // results.
            new LocalDatabase(activity).save(LocalDatabase.BOOKMARKS, new Page(0, "Wikipedia", "https://en.wikipedia.org", "Bookmarks"));
            new LocalDatabase(activity).save(LocalDatabase.BOOKMARKS, new Page(0, "News", "https://news.example/", "Bookmarks"));
            activity.horizonScroll.getTabs().getChildAt(1).performClick();
            GalleryTest.idle();
            EditText input = activity.webFragment.urlInput;
            input.requestFocus();
            input.setText("wiki");
            SearchResultFragment search = (SearchResultFragment) activity.webFragment.getChildFragmentManager()
                    .findFragmentById(R.id.web_search);
            // Results arrive asynchronously, so waitFor blocks until the bookmark and both
            // suggestions are present.
            PathTest.waitFor(() -> search.results.size() >= 3);
            List<String> titles = new ArrayList<String>();
            for (Page page : search.results) {
                titles.add(page.getTitle());
            }
            // The bookmark match comes first, then the suggestions in the server's order.
            assertEquals("[Wikipedia, wikihow, wiktionary]", titles.toString());
            // The empty view holds a prompt to search for the typed text.
            assertEquals("Search for \"wiki\"", ((TextView) search.emptyView).getText().toString());

            // A chosen suggestion is searched for and kept on the searches tab.
            search.listView.performItemClick(null, 1, 1);
            GalleryTest.idle();
            assertTrue(shadowOf(activity.webFragment.webView).getLastLoadedUrl().contains("wikihow"));
            PagerTabFragment tabs = (PagerTabFragment) activity.webFragment.getChildFragmentManager()
                    .findFragmentById(R.id.web_overlay);
            tabs.getView().findViewById(R.id.page_tab4).performClick();
            GalleryTest.idle();
            // The chosen word becomes the first entry on the searches tab.
            assertEquals("wikihow", tabs.bookmarkFragment.items.get(0).getTitle());
        } finally {
            System.clearProperty("stub.server");
            server.stop();
        }
    }
}
