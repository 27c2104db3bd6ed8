/*
 * Opens the crop activity through Start.launch on a generated 640 by 400 PNG, saving into a
 * temporary folder, and drags the frame's corner handles with synthetic touches. Moving the
 * top-left handle must shift the crop rect by the same amount, and confirming must save exactly
 * that part of the picture, scaled from view to picture pixels. Dragging the bottom-right handle
 * past the other corner must empty the frame. Confirming then shows a toast, keeps the activity
 * open and saves nothing.
 */
package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.Start;
import com.pelnemex.screenshot.capture.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    File dir;
    Bitmap original = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
    CutscreenActiviy activity;

    @Before
    public void open() throws Exception {
        int[] pixels = new int[640 * 400];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 640, y = i / 640;
            // Each pixel's colour encodes its position: red and green hold x and y modulo 256, and
            // blue holds their high bits (x up to 639 gives 0, 16 or 32). Any shift or scaling of
            // the crop therefore changes the compared pixels.
            pixels[i] = Color.rgb(x & 255, y & 255, (x >> 8) << 4 | (y >> 8));
        }
        original.setPixels(pixels, 0, 640, 0, 0, 640, 400);
        dir = Files.createTempDirectory("crop").toFile();
        File png = new File(dir, "in.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppSettings.setSavePath(RuntimeEnvironment.getApplication(), dir + "/saved/");
        // Start.launch reads these two properties; they are cleared right after so later launches
        // use the default activity.
        System.setProperty("activity", CutscreenActiviy.class.getName());
        System.setProperty("image", png.getPath());
        activity = (CutscreenActiviy) Start.launch();
        System.clearProperty("activity");
        System.clearProperty("image");
    }

    void drag(View handle, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are in the handle's own space, so only dx and dy matter. All three
        // events share one timestamp.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    File[] saved() {
        File[] files = new File(dir, "saved").listFiles();
        // listFiles returns null when the folder was never created, as when nothing was saved.
        return files == null ? new File[0] : files;
    }

    @Test
    public void draggingAHandleAndConfirmingSavesThatPartOfThePicture() throws Exception {
        Rect image = activity.screenshotView.getImageRect();
        drag(activity.topLeft, 30, 20);
        assertEquals(new Rect(image.left + 30, image.top + 20, image.right, image.bottom), activity.cropRect);

        activity.findViewById(R.id.crop_confirm).performClick();
        // Saving runs off the UI thread, so this polls up to 500 times at 10 ms, idling the main
        // looper so the finish it posts can run.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, saved().length);
        Bitmap cropped = BitmapFactory.decodeFile(saved()[0].getPath());
        // Handle moves are in view pixels, and this factor maps them to picture pixels. With a 320
        // px wide image rect it is 2, so the 30 and 20 offsets become 60 and 40.
        float factor = 640f / image.width();
        int x = Math.round(30 * factor), y = Math.round(20 * factor);
        assertTrue(cropped.sameAs(Bitmap.createBitmap(original, x, y, 640 - x, 400 - y)));
    }

    @Test
    public void aFrameDraggedToNothingIsNotSaved() throws Exception {
        // Moving 1000 px left takes the right edge past the left edge, so the frame collapses to
        // empty.
        drag(activity.bottomRight, -1000, -10);
        assertTrue(activity.cropRect.isEmpty());
        activity.findViewById(R.id.crop_confirm).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The frame is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, saved().length);
    }
}
