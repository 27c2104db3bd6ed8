package com.pelnemex.screenshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.date.DateUtil;
import com.pelnemex.screenshot.activity.GulidActivity;
import com.pelnemex.screenshot.capture.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;
import stubsystem.MediaStoreStandIn;
import stubsystem.ProjectionGrant;

/**
 * Starts the app as Android does: GlobalApplication.onCreate (Robolectric runs it), then the
 * manifest's launcher activity, or the one named by -Dactivity=<class>; -Dimage=<path> is handed
 * on as the "path" extra. A screen capture the activity asks for is allowed, as the system's
 * permission screen would (ProjectionGrant), and media scans are recorded. Starts the server stand-in unless -Dstub.server names one. Prints the visible view tree and writes the window to target/screen.png.
 * Run: mvn -q test -Dtest=Start [-Dactivity=...] [-Dimage=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the activity the properties name and lets its main looper run. */
    public static Activity launch() {
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        String image = System.getProperty("image", "");
        if (!image.isEmpty()) {
            intent.putExtra("path", image);
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The guide's animations never end: its frames wait for the clock, or it never settles.
            ShadowChoreographer.setPaused(type == GulidActivity.class);
            Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // As the system's permission screen would: a screen capture that is asked for is allowed.
            ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
            Intent capture = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
            if (asked != null && asked.intent.filterEquals(capture)) {
                shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, ProjectionGrant.allow());
            }
            // Answers that come back on other threads (the version check, loading) get a moment.
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowChoreographer.setPaused(false);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + name, e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("stub.server") == null) {
            StubServer server = new StubServer(new File("target/server"));
            System.setProperty("stub.server", server.address());
            System.out.println("server " + server.address() + " storing under target/server");
        }
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("activity " + activity.getClass().getName());
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        if (!MediaStoreStandIn.calls.isEmpty()) {
            System.out.println("media store " + MediaStoreStandIn.calls);
        }
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + next);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
        File log = new File(StorageUtil.logsDir, DateUtil.getCurrentDate() + "/running_log.txt");
        System.out.println("log " + log);
        System.out.println(new String(Files.readAllBytes(log.toPath())));
    }

    /** Prints each visible view: its class, id name and text. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID && view.getId() != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
