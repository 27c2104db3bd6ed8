/*
 * Runs UploadThread against a StubServer reached through the stub.server property and records each
 * message it posts to a main-looper handler. Each test uploads a 20x10 red bitmap as item 3 and
 * compares the order of message kinds. The success case decodes the stored picture from the server
 * root, and the refused case first plants an answer of state 0.
 */
package com.pelnemex.screenshot.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadThreadTest {
    private final List<Message> messages = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(Files.createTempDirectory("server").toFile());
        System.setProperty("stub.server", server.address());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("stub.server");
    }

    /** Uploads a 20x10 red picture as item 3 and gives the kinds of messages the handler got. */
    private List<Integer> upload() throws Exception {
        // Copies each message, since the looper recycles a message once its handler returns.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        UploadThread thread = new UploadThread("shot", null, null, handler, bitmap, RuntimeEnvironment.getApplication(), 3);
        thread.start();
        thread.join();
        // Posted messages are handled only when the main looper is idled, here after join.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            // Every message must carry the item number 3 in arg1.
            assertEquals(3, message.arg1);
            whats.add(message.what);
        }
        return whats;
    }

    @Test
    public void uploadLeavesThePictureOnTheServerAndReportsItsAddress() throws Exception {
        assertEquals(List.of(UploadThread.UPLOAD_START, UploadThread.UPLOAD_PROGRESS, UploadThread.UPLOAD_PROGRESS,
                UploadThread.UPLOAD_SUCCESS), upload());
        // The second progress message reports 100 in arg2.
        assertEquals(100, messages.get(2).arg2);
        // The success message's obj is the picture's address; only its path is used, resolved
        // under the server root.
        URI address = URI.create((String) messages.get(3).obj);
        Bitmap stored = BitmapFactory.decodeFile(new File(server.root, address.getPath()).getPath());
        assertEquals(20, stored.getWidth());
        // A red pixel at (5, 5) shows the picture's content survived the upload.
        assertEquals(Color.RED, stored.getPixel(5, 5));
    }

    @Test
    public void refusedUploadIsReportedAsFailed() throws Exception {
        new File(server.root, "api/upload").mkdirs();
        // With this answer, the upload is expected to stop after one progress message and report
        // failure.
        Files.write(new File(server.root, "api/upload/answer").toPath(), "{\"state\":0}".getBytes());
        assertEquals(List.of(UploadThread.UPLOAD_START, UploadThread.UPLOAD_PROGRESS, UploadThread.UPLOAD_FAILED),
                upload());
    }
}
