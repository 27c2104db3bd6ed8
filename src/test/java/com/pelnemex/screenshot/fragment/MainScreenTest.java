package com.pelnemex.screenshot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.DrawPicActivity;
import com.pelnemex.screenshot.activity.GulidActivity;
import com.pelnemex.screenshot.activity.MainPathActivity;
import com.pelnemex.screenshot.activity.PathTest;
import com.pelnemex.screenshot.activity.PrivacyActivity;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.ScreenCaptureManager;
import com.pelnemex.screenshot.fragment.main.GalleryTest;
import com.pelnemex.screenshot.fragment.main.ScreenshotListFragment;
import com.pelnemex.screenshot.ui.dialog.ActionDialog;
import com.pelnemex.screenshot.ui.viewpager.NoScrollViewPager;
import com.pelnemex.screenshot.upgrade.UpgradeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import stubserver.StubServer;
import stubsystem.MediaStoreStandIn;
import stubsystem.ProjectionGrant;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The version check that each main screen starts answers on the main looper: it has to come
     * back before the next test starts, or it reaches that test's application.
     */
    public static void waitForTheVersionCheck() throws Exception {
        // Loops while any registered receiver's class name starts with UpgradeManager's name,
        // which also matches its nested classes, for at most 500 rounds of 20 ms, about 10
        // seconds.
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver.getClass().getName().startsWith(UpgradeManager.class.getName())); i++) {
            Thread.sleep(20);
            GalleryTest.idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        waitForTheVersionCheck();
    }

    /** The drawing editor the main screen started, past the other screens it started before. */
    static Intent startedEditor(MainFragmentActivity activity) {
        // Drains the started-activity queue in order and returns null if no drawing editor intent
        // is found.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !started.getComponent().getClassName().equals(DrawPicActivity.class.getName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    private MainFragmentActivity open() {
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    @Test
    public void opensOnPageTwoWithItsTabsAndATabTapSwitchesThePage() {
        MainFragmentActivity activity = open();
        NoScrollViewPager pager = activity.findViewById(R.id.main_pager);
        ViewGroup tabs = activity.horizonScroll.getTabs();
        // Five tabs, with page 2 selected at start and its fragment visible.
        assertEquals(5, tabs.getChildCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertTrue(activity.cloudPicFragment.isVisible());

        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        assertTrue(activity.editMenuFragment.isVisible());
        assertFalse(activity.cloudPicFragment.isVisible());

        assertEquals(GulidActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open();
        // The first activity's shadow still sees this start, because Robolectric records started
        // activities for the whole application; a null here means the second open started no
        // guide.
        assertNull("the guide shows on the first start only", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editPageNamesTheChosenPictureAndItsActionsShowOnThePicturesPage() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pic");
        AppSettings.setSavePath(RuntimeEnvironment.getApplication(), root.getPath());
        // a.png is created first and, as the title check shows, is the picture that the first
        // cover click chooses.
        File first = GalleryTest.picture(new File(root, "a.png"), 40, 40, Color.RED, 2000000L);
        GalleryTest.picture(new File(root, "b.png"), 40, 40, Color.BLUE, 1000000L);
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        ViewGroup tabs = activity.horizonScroll.getTabs();
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(0).performClick();
        GalleryTest.idle();
        ScreenshotListFragment list = activity.screenshotListFragment;
        // Opening the first folder lists its pictures in the grid, whose first cover is then
        // tapped.
        list.listView.performItemClick(null, 0, 0);
        GalleryTest.cover(activity.findViewById(R.id.gallery_pictures)).performClick();
        tabs.getChildAt(3).performClick();
        assertEquals("a.png", ((TextView) activity.findViewById(R.id.gallery_menu_title)).getText().toString());

        activity.findViewById(R.id.gallery_item_delete).performClick();
        // Deletion goes through a confirm dialog; only its OK button removes the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_ok).performClick();
        GalleryTest.idle();
        assertFalse(first.exists());
        // Of the two pictures, one is left.
        assertEquals(1, list.pictureGridAdapter.getCount());

        // a picture saved while the main screen is away is listed when it comes back
        controller.pause().stop();
        GalleryTest.picture(new File(root, "album/c.png"), 40, 40, Color.GREEN, 3000000L);
        controller.start().resume();
        GalleryTest.idle();
        // The new picture's "album" folder joins the root folder, making 2 folders.
        list.showFolders();
        assertEquals(2, list.folderListAdapter.getCount());
    }

    @Test
    public void aNewSystemScreenshotInTheMediaStoreOpensTheDrawingEditor() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MainFragmentActivity activity = open();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, "/sdcard/Pictures/Screenshots/Screenshot_1.png");
        row.put(MediaStore.Images.Media.DATE_ADDED, 1000);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        GalleryTest.idle();
        assertEquals("/sdcard/Pictures/Screenshots/Screenshot_1.png", startedEditor(activity).getStringExtra("path"));
    }

    /** Chooses the Pictures page's picture at index, uploads it from the Edit page and gives the toast that ends it. */
    static String upload(MainFragmentActivity activity, int index) throws Exception {
        ViewGroup tabs = activity.horizonScroll.getTabs();
        tabs.getChildAt(0).performClick();
        GalleryTest.idle();
        GridView grid = activity.findViewById(R.id.gallery_pictures);
        GalleryTest.cover(grid);
        grid.getChildAt(index).findViewById(R.id.gallery_picture_cover).performClick();
        tabs.getChildAt(3).performClick();
        // Clears earlier toasts so that the wait below ends only on this upload's toast.
        ShadowToast.reset();
        activity.findViewById(R.id.gallery_item_upload).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) progress.findViewById(R.id.gallery_message)).getText().toString().startsWith("Uploading"));
        // The upload runs off the main thread; its toast marks the end, after which the progress
        // dialog must already be closed.
        PathTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(progress.isShowing());
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void theEditPageUploadsEachChosenPictureAndSaysWhenTheUploadFails() throws Exception {
        StubServer server = new StubServer(Files.createTempDirectory("server").toFile());
        System.setProperty("stub.server", server.address());
        try {
            File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pic");
            AppSettings.setSavePath(RuntimeEnvironment.getApplication(), root.getPath());
            GalleryTest.picture(new File(root, "a.png"), 30, 20, Color.RED, 2000000L);
            GalleryTest.picture(new File(root, "b.png"), 30, 20, Color.BLUE, 1000000L);
            MainFragmentActivity activity = open();
            activity.horizonScroll.getTabs().getChildAt(0).performClick();
            GalleryTest.idle();
            activity.screenshotListFragment.listView.performItemClick(null, 0, 0);
            // RED sits at index 0 and BLUE at index 1, so each pass checks that the stored file
            // holds the chosen picture's color.
            for (int color : new int[]{Color.RED, Color.BLUE}) {
                String toast = upload(activity, color == Color.RED ? 0 : 1);
                // The toast embeds the uploaded address from "http" on, and the URI's path part
                // locates the file under the server root.
                String address = toast.substring(toast.indexOf("http"));
                assertEquals(activity.getString(R.string.gallery_uploaded, address), toast);
                Bitmap stored = BitmapFactory.decodeFile(new File(server.root, URI.create(address).getPath()).getPath());
                assertEquals(color, stored.getPixel(5, 5));
            }
            server.stop();
            // With the server stopped, the same upload must end in the failure toast.
            assertEquals(activity.getString(R.string.gallery_upload_failed), upload(activity, 0));
        } finally {
            server.stop();
            System.clearProperty("stub.server");
        }
    }

    /** Taps the tab bar's shot button, allows the capture and waits for the saved picture's answer. */
    static void shoot(MainFragmentActivity activity) throws Exception {
        // The shot button is the first child of the tab bar's second child.
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabBar.getChildAt(1)).getChildAt(0).performClick();
        GalleryTest.idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                ProjectionGrant.allow());
        // the save thread clears the flag, then posts its result (a toast or the result dialog)
        PathTest.waitFor(() -> !ScreenCaptureManager.getInstance().capturing
                && (ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() instanceof ActionDialog));
    }

    /**
     * The result dialog shows the saved path; the scan of that exact file is polled for up to
     * about 2 seconds, and the positive button opens the editor on that path.
     */
    @Test
    public void theShotButtonCapturesSavesAndItsDialogEditsThePicture() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MainFragmentActivity activity = open();
        shoot(activity);
        Dialog result = ShadowDialog.getLatestDialog();
        String path = ((TextView) result.findViewById(R.id.main_action_message)).getText().toString();
        assertTrue(path, path.startsWith(AppSettings.getSavePath(activity)) && new File(path).isFile());
        String scan = "scan_file " + new File(path).getCanonicalPath();
        for (int i = 0; i < 100 && !MediaStoreStandIn.calls.contains(scan); i++) {
            Thread.sleep(20);
        }
        assertTrue(MediaStoreStandIn.calls.contains(scan));
        result.findViewById(R.id.main_action_positive).performClick();
        assertEquals(path, startedEditor(activity).getStringExtra("path"));
    }

    @Test
    public void easyShotAndPrivacyModeSaveWithAToastAndNoScan() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MainFragmentActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Rows 2 and 4 of the settings panel are switched before the shot; with them on, the save
        // must end in a toast and start no scan.
        settings.findViewById(R.id.capture_panel_row2).performClick();
        settings.findViewById(R.id.capture_panel_row4).performClick();
        settings.dismiss();
        // Cleared after the settings change so that only calls made by the shot count.
        MediaStoreStandIn.calls.clear();
        shoot(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The saved path is taken from the toast from its first '/' on.
        String path = toast.substring(toast.indexOf('/'));
        assertEquals(activity.getString(R.string.capture_saved, path), toast);
        assertTrue(new File(path).isFile());
        // Gives a scan time to arrive before the test asserts that none did.
        Thread.sleep(200);
        assertTrue(MediaStoreStandIn.calls.toString(), MediaStoreStandIn.calls.isEmpty());
    }

    @Test
    public void backTwiceWithinTheIntervalCloses() {
        MainFragmentActivity activity = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());

        // Moves the last press back by one full interval, as if that much time had passed.
        activity.lastBackTime -= MainFragmentActivity.BACK_INTERVAL;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a press after the interval only warns again", activity.isFinishing());
        // This press comes right after the previous one, within the interval, so the activity
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuKeyOpensTheSettingsPanel() {
        MainFragmentActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Row 1 toggles the isSavePic setting, so the value after the click must be the opposite
        // of this one.
        boolean keep = AppSettings.isSavePic(activity);
        settings.findViewById(R.id.capture_panel_row1).performClick();
        assertEquals(!keep, AppSettings.isSavePic(activity));
        settings.findViewById(R.id.capture_panel_row8).performClick();
        assertEquals(MainPathActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.capture_panel_row9).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the panel title closes the panel.
        settings.findViewById(R.id.capture_panel_title).performClick();
        assertFalse(settings.isShowing());
    }
}
