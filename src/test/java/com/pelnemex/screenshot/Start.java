package com.pelnemex.screenshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.date.DateUtil;
import com.pelnemex.screenshot.capture.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Starts the app as Android does: GlobalApplication.onCreate (Robolectric runs it), then the
 * manifest's launcher activity, or the one named by -Dactivity=<class>; -Dimage=<path> is handed
 * on as the "path" extra. Starts the server stand-in unless -Dstub.server names one. Prints the visible view tree and writes the window to target/screen.png.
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
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Answers that come back on other threads (the version check, loading) get a moment.
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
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
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started " + next.getComponent());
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
