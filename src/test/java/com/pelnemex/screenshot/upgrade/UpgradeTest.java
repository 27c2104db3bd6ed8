/*
 * Drives UpgradeManager, under Robolectric, against a local HTTP server whose base address goes in
 * the stub.server system property. The check helper writes a version answer and an apk into a
 * temporary folder served by StubServer, builds the manager on a fresh activity and returns the
 * dialog that appears. The tests follow that dialog to the install intent and notification 106, or
 * cancel from that notification while a hand-built server stalls mid-download. Every wait goes
 * through until, which keeps idling the main looper.
 */
package com.pelnemex.screenshot.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // Cleared after each test so a later test cannot reach a server this one has already
        // stopped; the cancel test sets it without setting server, so only this line runs there.
        System.clearProperty("stub.server");
    }

    /**
     * Returns the latest dialog, or null if none appears; the server is made on the first call in
     * a test and reused after that, so later calls only rewrite the files it serves.
     */
    private Dialog check(String version, byte[] apk) throws Exception {
        File root = folder.getRoot();
        new File(root, "api/version").mkdirs();
        Files.write(new File(root, "api/version/answer").toPath(), ("{\"version\":\"" + version
                + "\",\"notes\":\"<b>Faster capture</b>\",\"url\":\"https://update.example/download/screenshot.apk\"}").getBytes());
        new File(root, "download").mkdirs();
        Files.write(new File(root, "download/screenshot.apk").toPath(), apk);
        if (server == null) {
            server = new StubServer(root);
            System.setProperty("stub.server", server.address());
        }
        new UpgradeManager(Robolectric.buildActivity(Activity.class).setup().get());
        until(() -> new File(root, "api/version").list().length > 1);
        // With a 500 ms budget, until returns quietly on timeout, which is how check yields null
        // when no dialog shows.
        until(() -> ShadowDialog.getLatestDialog() != null, 500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsNotesAndConfirmDownloadsAndInstalls() throws Exception {
        // Seeded random bytes give a reproducible 300,000-byte apk, so the byte-for-byte
        // comparison below means something.
        byte[] apk = new byte[300_000];
        new Random(1).nextBytes(apk);
        Dialog dialog = check("1.0.1", apk);
        assertTrue(dialog.isShowing());
        TextView notes = dialog.findViewById(R.id.upgrade_web_message);
        // The notes arrive as <b>Faster capture</b>; the view is expected to show only the text,
        // without the tags.
        assertEquals("Faster capture", notes.getText().toString());

        dialog.findViewById(R.id.upgrade_web_ok).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        Notification done = shadowOf(notifications).getNotification(106);
        assertEquals(app.getString(R.string.upgrade_done), done.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        assertNull(check("1.0.0", new byte[10]));
    }

    @Test
    public void cancelFromTheNotificationStopsTheDownload() throws Exception {
        CountDownLatch cancelled = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/api/version", exchange -> {
            byte[] answer = "{\"version\":\"9.0\",\"url\":\"https://update.example/download/screenshot.apk\"}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        slow.createContext("/download", exchange -> {
            // Announces 200,000 bytes but sends only the first 100,000 until the test counts down
            // cancelled, which keeps the download in progress while the cancel is sent.
            exchange.sendResponseHeaders(200, 200_000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100_000]);
                out.flush();
                cancelled.await();
                // Once released, the rest is written; if the client has already dropped the
                // connection, the catch below swallows the failure.
                out.write(new byte[100_000]);
            } catch (Exception ignored) {
            }
        });
        slow.start();
        System.setProperty("stub.server", "http://127.0.0.1:" + slow.getAddress().getPort());
        try {
            new UpgradeManager(Robolectric.buildActivity(Activity.class).setup().get());
            until(() -> ShadowDialog.getLatestDialog() != null);
            // Removes any apk left by an earlier run, so the length wait below sees only this
            // download.
            File apk = new File(StorageUtil.appDir, "upgrade.apk");
            apk.delete();
            ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_web_ok).performClick();
            until(() -> apk.length() > 0);
            Notification progress = shadowOf(notifications).getNotification(106);
            assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            // The first action's pending intent is the cancel; idling the main looper delivers it
            // before the server is released.
            progress.actions[0].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            cancelled.countDown();
            until(() -> !apk.exists() && shadowOf(notifications).getNotification(106) == null);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            // Counting down again frees a server thread still blocked when the test failed before
            // the release above; stop(0) closes without delay.
            cancelled.countDown();
            slow.stop(0);
        }
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, 10_000);
    }

    /**
     * Polls every 10 ms, idling the main looper first each round so posted callbacks run before
     * the condition is read.
     */
    private static void until(BooleanSupplier condition, int millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Only the default 10,000 ms budget fails here; any other budget, such as check's 500 ms,
        // just returns and leaves the caller to test the result.
        assertFalse("timed out", millis == 10_000);
    }
}
