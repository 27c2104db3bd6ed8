package com.pelnemex.screenshot.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.pelnemex.screenshot.activity.DialogHostActivity;
import com.pelnemex.screenshot.activity.GetPowerActivity;
import com.pelnemex.screenshot.ui.fabview.FabImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubsystem.MediaStoreStandIn;
import stubsystem.ProjectionGrant;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * Set in setUp before each test.
     */
    Application app;
    /**
     * Save folder path ending in "/", so names can be appended directly, as in dir + "shot.png".
     */
    String dir;

    @Before
    public void setUp() {
        // These lists are static, so calls left over from an earlier test would satisfy the
        // contains checks below.
        ProjectionGrant.calls.clear();
        MediaStoreStandIn.calls.clear();
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "shots").getPath() + "/";
        AppSettings.setSavePath(app, dir);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics are the full display size, the size a whole-screen capture must have.
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    @Test
    public void floatingButtonClickCapturesScreenToScannedFile() throws Exception {
        // Overlay permission is granted so that GetPowerActivity can add the floating button
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(GetPowerActivity.class).setup();
        View fab = null;
        // Searches every window root for the one whose first child is the floating button.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) instanceof FabImageView) {
                fab = ((ViewGroup) root).getChildAt(0);
            }
        }
        fab.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogHostActivity.class.getName(), started.getComponent().getClassName());

        // The host is built from the exact intent the button started, then asked for projection
        // consent, which is answered with an allow grant.
        Activity host = Robolectric.buildActivity(DialogHostActivity.class, started).setup().get();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                ProjectionGrant.allow());
        // Lets up to one second of posted main-thread work run, which the capture and save need.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File[] files = new File(dir).listFiles();
        assertEquals(1, files.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only the size fields, so the file is checked without decoding
        // its pixels.
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals(screen().widthPixels, options.outWidth);
        assertEquals(screen().heightPixels, options.outHeight);
        String scan = "scan_file " + files[0].getCanonicalPath();
        // Polls up to 100 times at 20 ms, about 2 seconds, for the scan call, without idling the
        // looper.
        for (int i = 0; i < 100 && !MediaStoreStandIn.calls.contains(scan); i++) {
            Thread.sleep(20);
        }
        assertTrue(MediaStoreStandIn.calls.toString(), MediaStoreStandIn.calls.contains(scan));
        assertTrue(host.isFinishing());
        ((ViewGroup) ((ViewGroup) fab.getParent()).getChildAt(1)).getChildAt(2).performClick();
        // Clicking the third child of the panel beside the button removes the window, so the
        // button's root no longer has a parent.
        assertNull(fab.getParent().getParent());
    }

    @Test
    public void captureScreenTakesScreenSizedPictureOfTheWindowsAndStops() throws Exception {
        Activity shown = Robolectric.buildActivity(Activity.class).setup().visible().get();
        View green = new View(shown);
        green.setBackgroundColor(Color.GREEN);
        shown.setContentView(green);
        // Lets the green content lay out and draw before it is captured.
        ShadowLooper.idleMainLooper();
        ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
        // Sets the projection fields directly, skipping the consent flow that the first test goes
        // through.
        manager.projectionManager = app.getSystemService(MediaProjectionManager.class);
        manager.mediaProjection = manager.projectionManager.getMediaProjection(Activity.RESULT_OK, ProjectionGrant.allow());
        // captureScreen's result is read from AppConstants.screenBitmap straight after the call.
        manager.captureScreen();
        assertEquals(screen().widthPixels, AppConstants.screenBitmap.getWidth());
        assertEquals(screen().heightPixels, AppConstants.screenBitmap.getHeight());
        assertEquals(Color.GREEN, AppConstants.screenBitmap.getPixel(screen().widthPixels / 2, screen().heightPixels / 2));
        // After the capture, the projection must be stopped and the manager's reference cleared.
        assertTrue(ProjectionGrant.calls.contains("stop"));
        assertNull(manager.mediaProjection);
    }

    @Test
    public void saveFollowsTypeNamesUniquelyAndReportsFailure() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        String png = BitmapSaver.saveBitmap(bitmap, app, false, "shot", false);
        assertEquals(dir + "shot.png", png);
        // A second save under the same name does not overwrite the first; it gets the suffix
        // "(1)".
        assertEquals(dir + "shot(1).png", BitmapSaver.saveBitmap(bitmap, app, false, "shot", false));
        // Save type 1 yields JPEG data with a ".jpg" name, and a null name lets the saver pick one
        // inside dir.
        AppSettings.setSaveType(app, 1);
        String jpeg = BitmapSaver.saveBitmap(bitmap, app, false, null, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(jpeg.startsWith(dir) && jpeg.endsWith(".jpg"));
        // With the third argument true, the picture goes under StorageUtil.appDir instead of the
        // save path.
        assertTrue(BitmapSaver.saveBitmap(bitmap, app, true, null, false).startsWith(StorageUtil.appDir));

        // The save path now names a folder under an existing file, so no folder can be made there
        // and the saver returns "" to report the failure.
        AppSettings.setSavePath(app, png + "/");
        assertEquals("", BitmapSaver.saveBitmap(bitmap, app, false, "x", false));
    }
}
