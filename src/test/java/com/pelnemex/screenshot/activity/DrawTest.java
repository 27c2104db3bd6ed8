/*
 * Exercises the drawing editor on a generated 640 by 480 PNG shown in a frame half that width.
 * Tool button clicks and synthetic gestures on the frame add pen, rectangle, text, mosaic and
 * arrow items. The tests check where the saved picture changed, selecting and moving an item by
 * its outline, the undo and redo lists, the eraser, and whether leaving after edits saves at once
 * or asks first depending on the save-after-editing setting. A last test checks the SelectionShape
 * and ViewUtil hit tests directly.
 */
package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.SelectionShape;
import com.pelnemex.screenshot.capture.ViewUtil;
import com.pelnemex.screenshot.ui.drawview.DrawFrameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {
    Bitmap original = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    File dir;
    DrawPicActivity activity;
    RelativeLayout frame;

    @Before
    public void open() throws Exception {
        int[] pixels = new int[640 * 480];
        for (int i = 0; i < pixels.length; i++) {
            // Red and green ramp by column and row with blue fixed, so neighbouring pixels differ
            // and the later comparison notices where items were drawn.
            pixels[i] = Color.rgb(i % 640 * 7 & 255, i / 640 * 5 & 255, 128);
        }
        original.setPixels(pixels, 0, 640, 0, 0, 640, 480);
        dir = Files.createTempDirectory("draw").toFile();
        File png = new File(dir, "in.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Saves go into the temporary folder, which save() checks the returned path against.
        AppSettings.setSavePath(RuntimeEnvironment.getApplication(), dir + "/saved/");
        activity = Robolectric.buildActivity(DrawPicActivity.class,
                new Intent().putExtra("path", png.getPath())).setup().get();
        idle();
        frame = activity.leftContainer;
        // The frame is 320 wide, half the picture, so gesture coordinates appear doubled in the
        // saved image.
        assertEquals(320, frame.getWidth());
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void tool(int id) {
        activity.findViewById(id).performClick();
    }

    /** A gesture on the picture through the points given, x and y in turn. */
    void touch(float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is a down, the last an up, and any in between are moves. With a
            // single point there is only a down and no up. The event time t + i keeps the times
            // increasing.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        idle();
    }

    /** Waits for the save that runs off the UI thread to finish the editor; gives the saved path. */
    String saved() throws Exception {
        // Polls up to 300 times at 10 ms, idling each time so the background save can post its
        // finish.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());
        // The editor returns the saved file's path in the result intent's "path" extra.
        return shadowOf(activity).getResultIntent().getStringExtra("path");
    }

    Bitmap save() throws Exception {
        tool(R.id.draw_save);
        String path = saved();
        assertTrue(path, path.startsWith(dir + "/saved/"));
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void penRectangleTextAndMosaicAreSavedWhereTheyWereDrawnAndUndoTakesTheLastItemOff() throws Exception {
        tool(R.id.draw_pen);
        touch(20, 20, 50, 40, 80, 30, 100, 20);
        tool(R.id.draw_rect);
        touch(150, 20, 200, 50, 250, 80);
        tool(R.id.draw_text);
        // A tap with the text tool adds an EditText as the frame's last child, which the next line
        // fills in.
        touch(20, 120, 20, 120);
        ((EditText) frame.getChildAt(frame.getChildCount() - 1)).setText("Hi");
        idle();
        tool(R.id.draw_mosaic);
        touch(150, 120, 200, 150, 250, 170);
        tool(R.id.draw_arrow);
        touch(40, 200, 120, 210, 200, 220);
        // Five items, one per tool. Undo takes off the arrow, the last one, so only the first four
        // are looked for in the saved image.
        assertEquals(5, activity.drawItems.size());
        tool(R.id.draw_undo);
        assertEquals(4, activity.drawItems.size());

        Bitmap saved = save();
        assertEquals(640, saved.getWidth());
        // Where each item lies in the picture (twice the view's size), with room for its stroke.
        Rect[] drawn = {new Rect(20, 20, 220, 100), new Rect(280, 20, 520, 180),
                new Rect(40, 240, 200, 340), new Rect(300, 240, 500, 340)};
        // For example, the pen's view points 20..100 by 20..40 become 40..200 by 40..80 in the
        // picture, padded to 20..220 by 20..100.
        int[] changed = new int[drawn.length], before = new int[640 * 480], after = new int[640 * 480];
        original.getPixels(before, 0, 640, 0, 0, 640, 480);
        saved.getPixels(after, 0, 640, 0, 0, 640, 480);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Unchanged pixels are skipped. Every changed pixel must fall inside one of the
                // rects, or drawing landed somewhere it should not.
                if (after[y * 640 + x] == before[y * 640 + x]) {
                    continue;
                }
                int k = 0;
                while (k < drawn.length && !drawn[k].contains(x, y)) {
                    k++;
                }
                assertTrue("changed at " + x + "," + y, k < drawn.length);
                changed[k]++;
            }
        }
        for (int k = 0; k < drawn.length; k++) {
            // More than 100 changed pixels per rect shows that each remaining item actually
            // reached the saved picture.
            assertTrue("nothing drawn in " + drawn[k], changed[k] > 100);
        }
    }

    @Test
    public void anItemIsSelectedAndMovedByItsOutlineAndATouchInsideDrawsAnother() {
        tool(R.id.draw_rect);
        touch(100, 50, 200, 150);
        View rect = activity.drawViews.get(0);
        // A touch inside the rectangle, away from its outline, starts a second rectangle instead
        // of selecting the first.
        touch(150, 100, 160, 110);
        assertEquals(2, activity.drawItems.size());
        assertFalse(rect.isSelected());

        // The down at x 100 is on the left outline, so it selects the item. The asserted bounds
        // are the original shifted by 20 and -10, the offset of the single move event.
        touch(100, 100, 120, 90, 130, 80);
        assertTrue(rect.isSelected());
        assertEquals(activity.drawViews.indexOf(rect), activity.activeIndex);
        assertEquals(new Rect(120, 40, 220, 140), ((DrawFrameView) rect).boundsRect);
        assertEquals(2, activity.drawItems.size());
    }

    @Test
    public void undoAndRedoMoveItemsBetweenTheListsAndANewItemClearsRedo() {
        tool(R.id.draw_mosaic);
        touch(10, 10, 100, 100);
        // Copied because the mosaic is painted into screenBitmap itself, so this snapshot is
        // compared again after undo and redo.
        Bitmap mosaic = activity.screenBitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(mosaic.sameAs(original));
        tool(R.id.draw_pen);
        touch(150, 150, 200, 200, 250, 150);

        tool(R.id.draw_undo);
        tool(R.id.draw_undo);
        assertEquals(0, activity.undoList.size());
        assertEquals(2, activity.redoList.size());
        assertTrue(activity.screenBitmap.sameAs(original));
        // After both undos only the frame's base child remains, because the pen's view has been
        // removed.
        assertEquals(1, frame.getChildCount());

        tool(R.id.draw_redo);
        assertTrue(activity.screenBitmap.sameAs(mosaic));
        assertEquals(1, activity.redoList.size());
        // A new item after a redo empties the redo list and disables the redo button.
        touch(20, 200, 60, 220);
        assertEquals(0, activity.redoList.size());
        assertEquals(2, activity.undoList.size());
        assertFalse(activity.findViewById(R.id.draw_redo).isEnabled());
    }

    @Test
    public void theEraserTakesOffTheItemTouchedAndLeavingAfterChangesSavesOrAsksFirst() throws Exception {
        tool(R.id.draw_arrow);
        touch(50, 100, 250, 100);
        tool(R.id.draw_eraser);
        // A tap far from the arrow erases nothing.
        touch(20, 20);
        assertEquals(1, activity.drawItems.size());
        // y 104 is 4 px off the arrow's line at y 100, still close enough to hit it.
        touch(150, 104);
        assertEquals(0, activity.drawItems.size());
        assertEquals(1, frame.getChildCount());

        // With save-after-editing off, closing after changes shows a dialog instead of finishing.
        AppSettings.setEditSave(activity, false);
        tool(R.id.draw_close);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // "Save after editing", on by default, saves without asking
        AppSettings.setEditSave(activity, true);
        tool(R.id.draw_pen);
        touch(50, 50, 100, 100);
        // With the setting on, back saves and finishes; saved() waits for that to happen.
        activity.onBackPressed();
        assertTrue(new File(saved()).isFile());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hitTestsFollowTheBandAlongALineAndTheRingOfAnEllipse() {
        SelectionShape diagonal = new SelectionShape(new Point(0, 0), new Point(100, 100), 10, 0, 0);
        // (70, 50) lies about 14 px off the diagonal and (115, 115) about 21 px past its end, and
        // both count as inside. (100, 0) is about 71 px off the line and (125, 125) about 35 px
        // past its end, and neither counts.
        assertTrue(diagonal.containsPoint(70, 50, false));
        assertTrue(diagonal.containsPoint(115, 115, false));
        assertFalse(diagonal.containsPoint(100, 0, false));
        assertFalse(diagonal.containsPoint(125, 125, false));
        RectF oval = new RectF(0, 0, 200, 100);
        // (3, 50) lies 3 px inside the left end of the 200 by 100 ellipse, so it is on the ring,
        // while the centre (100, 50) is not. In the 15 px circle the radius of 7.5 is under the
        // band of 10, so even (7, 7) near the centre counts.
        assertTrue(ViewUtil.isInsideRectBounds(oval, 10, 3, 50));
        assertFalse(ViewUtil.isInsideRectBounds(oval, 10, 100, 50));
        assertTrue(ViewUtil.isInsideRectBounds(new RectF(0, 0, 15, 15), 10, 7, 7));
    }
}
