/*
 * Tests the tabbed overlay on the web page by starting MainFragmentActivity, switching to its web
 * tab and clicking one of PagerTabFragment's four tab buttons. App entries and bookmarks are added
 * and edited through dialogs filled in by confirm. Each change is checked after tabs() has started
 * a fresh activity, which shows the edit was stored and not only held in memory. texts collects
 * the visible labels used for content checks.
 */
package com.pelnemex.screenshot.fragment.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import com.pelnemex.screenshot.fragment.MainScreenTest;
import com.pelnemex.screenshot.fragment.main.GalleryTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The web page's tabs: sites, bookmarks, apps and searches, from the started main screen. */
@RunWith(RobolectricTestRunner.class)
public class PageTabsTest {
    /**
     * Holds the current activity, so the next tabs() call can destroy it before starting another.
     */
    private ActivityController<MainFragmentActivity> controller;

    @After
    public void tearDown() throws Exception {
        MainScreenTest.waitForTheVersionCheck();
    }

    /** Starts the main screen, opens its web page and the given tab of it. */
    private PagerTabFragment tabs(int tab) {
        // Any earlier activity is torn down first, so only one main screen is alive and the new
        // one must read saved entries back.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        activity.horizonScroll.getTabs().getChildAt(1).performClick();
        GalleryTest.idle();
        PagerTabFragment tabs = (PagerTabFragment) activity.webFragment.getChildFragmentManager()
                .findFragmentById(R.id.web_overlay);
        // Tab indexes 0 to 3 map to these button ids in order.
        int[] ids = {R.id.page_tab1, R.id.page_tab2, R.id.page_tab3, R.id.page_tab4};
        tabs.getView().findViewById(ids[tab]).performClick();
        GalleryTest.idle();
        // The chosen page's fragment must be on screen before the test uses it.
        assertTrue(tabs.fragments.get(tab).getView().isShown());
        return tabs;
    }

    /**
     * Walks the view tree depth first, parent before children, adding the text of every shown
     * TextView to out and returning the same list.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition ends the walk at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Fills the latest dialog's two fields, taps the given button and drains the looper. It
     * returns the dialog so the caller can check whether it stayed open.
     */
    static Dialog confirm(int name, String nameText, int url, String urlText, int ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(name)).setText(nameText);
        ((EditText) dialog.findViewById(url)).setText(urlText);
        dialog.findViewById(ok).performClick();
        GalleryTest.idle();
        return dialog;
    }

    @Test
    public void tabsShowTheirContentAndASiteTapLoadsIt() {
        PagerTabFragment tabs = tabs(3);
        // The searches tab starts with no entries.
        assertTrue(texts(tabs.getView(), new ArrayList<String>()).contains("No searches yet"));
        tabs = tabs(0);
        View root = tabs.fragments.get(0).getView();
        List<String> sites = texts(root, new ArrayList<String>());
        assertTrue(sites.toString(), sites.contains("Popular sites") && sites.contains("Wikipedia"));
        View wikipedia = null;
        // Looks through the touchable views for the one labelled Wikipedia.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && "Wikipedia".contentEquals(((TextView) v).getText())) {
                wikipedia = v;
            }
        }
        wikipedia.performClick();
        GalleryTest.idle();
        assertEquals("https://en.wikipedia.org",
                shadowOf(controller.get().webFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void appEntryIsAddedRenamedKeptAndDeleted() {
        // The apps grid ends with an Add item, and clicking it opens the add dialog.
        AppGridFragment grid = tabs(2).gridFragment;
        assertEquals("Add", grid.items.get(grid.items.size() - 1).getName());
        grid.gridView.performItemClick(grid.gridView, grid.items.size() - 1, 0);
        // A blank name is refused with a toast, and the dialog stays open.
        Dialog dialog = confirm(R.id.dialog_withdroplist_edittext1, " ", R.id.dialog_withdroplist_edittext2,
                "https://docs.example/", R.id.dialog_withdroplist_btn2);
        assertTrue(dialog.isShowing());
        assertEquals(grid.getString(R.string.page_add_refused), ShadowToast.getTextOfLatestToast());
        // A URL without a scheme is refused as well, and the dialog still stays open.
        confirm(R.id.dialog_withdroplist_edittext1, "Docs", R.id.dialog_withdroplist_edittext2,
                "docs.example", R.id.dialog_withdroplist_btn2);
        assertTrue(dialog.isShowing());
        // A name with a full URL is accepted: the dialog closes and the entry becomes item 0,
        // ahead of Add.
        confirm(R.id.dialog_withdroplist_edittext1, "Docs", R.id.dialog_withdroplist_edittext2,
                "https://docs.example/", R.id.dialog_withdroplist_btn2);
        assertFalse(dialog.isShowing());
        assertEquals("Docs", grid.items.get(0).getName());

        // A long press opens the item's popup. Its second action edits the entry and its third
        // deletes it.
        grid.gridView.getOnItemLongClickListener().onItemLongClick(grid.gridView, grid.gridView, 0, 0);
        grid.popupListener.onSecondAction();
        confirm(R.id.page_edit_name, "Docs 2", R.id.page_edit_url, "https://docs2.example/", R.id.page_edit_ok);
        // A fresh activity reads the entry back with its new name and URL.
        grid = tabs(2).gridFragment;
        assertEquals("Docs 2", grid.items.get(0).getName());
        assertEquals("https://docs2.example/", grid.items.get(0).getUrl());

        grid.gridView.getOnItemLongClickListener().onItemLongClick(grid.gridView, grid.gridView, 0, 0);
        grid.popupListener.onThirdAction();
        // After the delete, only the Add item is left.
        assertEquals(1, tabs(2).gridFragment.items.size());
    }

    @Test
    public void bookmarkIsAddedRenamedKeptAndDeleted() {
        ExpandableListFragment bookmarks = tabs(1).expandableFragment;
        bookmarks.getView().findViewById(R.id.page_bookmark_add).performClick();
        confirm(R.id.page_edit_name, "News", R.id.page_edit_url, "https://news.example/", R.id.page_edit_ok);
        // The new bookmark goes into a group named Bookmarks, as child 0 of group 0.
        assertEquals("Bookmarks", bookmarks.adapter.getGroupItem(0).getName());
        assertEquals("News", bookmarks.adapter.getChildItem(0, 0).getTitle());

        // Flat list position 1 is the row under the group header at 0, which is the News bookmark.
        bookmarks.expandableList.getOnItemLongClickListener()
                .onItemLongClick(bookmarks.expandableList, bookmarks.expandableList, 1, 0);
        bookmarks.popupListener.onSecondAction();
        confirm(R.id.page_edit_name, "World news", R.id.page_edit_url, "https://world.example/", R.id.page_edit_ok);
        bookmarks = tabs(1).expandableFragment;
        assertEquals("World news", bookmarks.adapter.getChildItem(0, 0).getTitle());

        bookmarks.expandableList.getOnItemLongClickListener()
                .onItemLongClick(bookmarks.expandableList, bookmarks.expandableList, 1, 0);
        bookmarks.popupListener.onThirdAction();
        GalleryTest.idle();
        // Deleting the only bookmark also removes its group, which is now empty.
        assertEquals(0, tabs(1).expandableFragment.adapter.getGroupCount());
    }
}
