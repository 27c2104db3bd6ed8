/*
 * Exercises the screenshot gallery under Robolectric against real PNG files written into a save
 * folder. It covers the folder list and picture grid of ScreenshotListFragment, the rename, copy
 * and delete actions of EditMenuFragment, paging in FullScreenShotActivity and region drawing in
 * LargeImgActivity. Before each test, setUp points AppSettings at the folder and builds a plain
 * host Activity that fragments are added to. The static helpers picture, idle and cover are public
 * and are reused by other test classes. The edit menu tests name their picture through the shared
 * static AppConstants.currentPath.
 */
package com.pelnemex.screenshot.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.activity.FullScreenShotActivity;
import com.pelnemex.screenshot.activity.LargeImgActivity;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * A Pic directory under the app's files dir. setUp does not create it, so a test that writes
     * no picture leaves it missing.
     */
    File root;
    Activity host;

    @Before
    public void setUp() throws Exception {
        root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pic");
        // The save path is set before any fragment is shown, so the gallery lists the files these
        // tests write.
        AppSettings.setSavePath(RuntimeEnvironment.getApplication(), root.getPath());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Writes a solid-colour PNG of the given size, creating parent folders first. It then sets the
     * modified time in milliseconds to fix the listing order: old.png at 1000000 and new.png at
     * 2000000 list with the newer file first.
     */
    public static File picture(File file, int width, int height, int color, long time) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after writing, because writing the file stamps it with the current time.
        file.setLastModified(time);
        return file;
    }

    <T extends android.app.Fragment> T show(T fragment) {
        // commitNow attaches the fragment at once, and idle then runs whatever it posted to the
        // main looper.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Runs every task queued on the paused main looper. Work from other threads shows up only
     * after it has posted back, so callers poll.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Renders the view into a bitmap of its current size, so the view must already be laid out
     * with a nonzero width and height.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Forces a 600 by 800 layout so the grid creates its cells, then returns the cover image of
     * the first cell. Without measure and layout, getChildAt(0) would be null.
     */
    public static ImageView cover(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        return grid.getChildAt(0).findViewById(R.id.gallery_picture_cover);
    }

    @Test
    public void listShowsPicturesByFolderAndDeletesTheSelection() throws Exception {
        File old = picture(new File(root, "old.png"), 40, 40, Color.BLUE, 1000000L);
        File fresh = picture(new File(root, "new.png"), 40, 40, Color.RED, 2000000L);
        picture(new File(root, "web/page.jpg"), 40, 40, Color.GREEN, 3000000L);
        ScreenshotListFragment list = show(new ScreenshotListFragment());

        // Two folders: the root itself, named after its directory Pic, and the web subfolder.
        assertEquals(2, list.listView.getAdapter().getCount());
        assertEquals("Pic", list.folderListAdapter.getFolder(0).name);
        assertEquals("web", list.folderListAdapter.getFolder(1).name);
        // Opening folder 0 lists its pictures newest first, so new.png comes before old.png.
        list.listView.performItemClick(null, 0, 0);
        GridView grid = list.gridView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(fresh.getPath(), list.pictureGridAdapter.getPath(0));
        assertEquals(old.getPath(), list.pictureGridAdapter.getPath(1));

        // the thumbnail comes through the image loader
        ImageView cover = cover(grid);
        // Thumbnails arrive from another thread, so the loop polls up to 100 times at 50 ms, about
        // five seconds. Each round drains the looper until the first cell shows the red picture.
        for (int i = 0; i < 100 && !(cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1) == Color.RED); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Color.RED, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1));

        // In edit mode a cover click selects the picture instead of opening it. cover() lays the
        // grid out again to fetch the current first cell.
        list.contentView.findViewById(R.id.gallery_edit).performClick();
        cover(grid).performClick();
        assertEquals(1, list.selectedPaths.size());
        list.contentView.findViewById(R.id.gallery_delete).performClick();
        // Delete only asks for confirmation; the OK button of that dialog does the deleting.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.gallery_ok).performClick();
        idle();
        // Only the selected newest picture is removed, leaving one cell in the grid.
        assertFalse(fresh.exists());
        assertTrue(old.exists());
        assertEquals(1, list.pictureGridAdapter.getCount());
    }

    @Test
    public void emptySavePathShowsTheEmptyView() {
        ScreenshotListFragment list = show(new ScreenshotListFragment());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesOnDisk() throws Exception {
        File file = picture(new File(root, "shot.png"), 40, 40, Color.RED, 1000000L);
        AppConstants.currentPath = file.getPath();
        EditMenuFragment menu = show(new EditMenuFragment());
        menu.itemRename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.gallery_input);

        // OK with an empty name keeps the dialog open, shows the status line and leaves the file
        // in place.
        dialog.findViewById(R.id.gallery_ok).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gallery_status).getVisibility());
        assertTrue(file.exists());

        // The extension is kept: holiday becomes holiday.png in the same folder, and the menu
        // title follows.
        name.setText("holiday");
        dialog.findViewById(R.id.gallery_ok).performClick();
        idle();
        assertFalse(file.exists());
        assertTrue(new File(root, "holiday.png").exists());
        assertEquals("holiday.png", menu.titleView.getText().toString());
    }

    @Test
    public void menuDeletesAndCopiesThePicture() throws Exception {
        File file = picture(new File(root, "shot.png"), 40, 40, Color.RED, 1000000L);
        AppConstants.currentPath = file.getPath();
        EditMenuFragment menu = show(new EditMenuFragment());
        // Copy takes a folder name relative to the save root and keeps the file name: album gives
        // album/shot.png.
        menu.itemCopy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gallery_input)).setText("album");
        dialog.findViewById(R.id.gallery_ok).performClick();
        idle();
        assertTrue(new File(root, "album/shot.png").exists());

        // Deleting the picture also turns edit mode off.
        menu.itemDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_ok).performClick();
        idle();
        assertFalse(file.exists());
        assertFalse(menu.editMode);
    }

    @Test
    public void fullScreenShowsThePictureAndPagesToTheNext() throws Exception {
        picture(new File(root, "a.png"), 30, 60, Color.RED, 2000000L);
        picture(new File(root, "b.png"), 50, 20, Color.BLUE, 1000000L);
        // a.png is newer than b.png, so it comes first. Next moves from a.png to b.png, and the
        // shared current path follows.
        show(new ScreenshotListFragment());
        Intent intent = new Intent(host, FullScreenShotActivity.class).putExtra("path", new File(root, "a.png").getPath());
        FullScreenShotActivity activity = Robolectric.buildActivity(FullScreenShotActivity.class, intent).setup().get();
        idle();
        ImageView image = activity.findViewById(R.id.gallery_full_image);
        // Intrinsic width tells the pictures apart: 30 for a.png and 50 for b.png.
        assertEquals(30, image.getDrawable().getIntrinsicWidth());

        activity.findViewById(R.id.gallery_full_next).performClick();
        idle();
        assertEquals(50, image.getDrawable().getIntrinsicWidth());
        assertEquals(new File(root, "b.png").getPath(), AppConstants.currentPath);
        // b.png is the last picture, so pressing next again leaves it on screen.
        activity.findViewById(R.id.gallery_full_next).performClick();
        idle();
        assertEquals(50, image.getDrawable().getIntrinsicWidth());
        // a tap on the picture hides the toolbar
        View bar = activity.findViewById(R.id.gallery_full_toolbar);
        // A down and an up 50 ms apart at one point form a tap. Idling the looper for a second
        // lets delayed tap handling run before the toolbar is checked.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void largeImageShowsATallPictureByRegions() throws Exception {
        File file = new File(root, "tall.png");
        root.mkdirs();
        // A 1080 by 6000 picture, red on its top 540 rows and blue below.
        Bitmap top = Bitmap.createBitmap(1080, 6000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(top);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 1080, 540);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            top.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(host, LargeImgActivity.class).putExtra("path", file.getPath());
        LargeImgActivity activity = Robolectric.buildActivity(LargeImgActivity.class, intent).setup().visible().get();
        idle();
        View view = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int width = view.getWidth();
        // the picture's width fills the view: its first 540 rows are the top half of the width
        Bitmap shown = draw(view);
        // With width 1080, the red rows fill screen rows 0 to 539: row 270 is red and row 810 is
        // blue.
        assertEquals(Color.RED, shown.getPixel(width / 2, width / 4));
        assertEquals(Color.BLUE, shown.getPixel(width / 2, width * 3 / 4));

        long now = SystemClock.uptimeMillis();
        // Dragging from y = width up to 0 scrolls the picture by one view width. The screen row at
        // width/4 then shows picture content at about 1.25 × width in view units, which is in the
        // blue part.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, width, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 0, 0));
        assertEquals(Color.BLUE, draw(view).getPixel(width / 2, width / 4));
    }
}
