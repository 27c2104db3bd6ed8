/*
 * Drives the crash handler end to end against a stub server. A crash must be saved as a report
 * file in the crash directory, passed on to the earlier default handler, and followed by the start
 * of the upload service with the file's path. A successful upload deletes the file and posts the
 * stack trace, while a server answer with state 0 leaves the file in place.
 */
package com.example.xender.errorinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelnemex.screenshot.capture.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * Receives whatever the earlier default handler is given, so crash() can check the exception
     * was passed on.
     */
    private final Throwable[] handedOn = new Throwable[1];
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(Files.createTempDirectory("server").toFile());
        // Points the app's server calls at the stub; tearDown clears the property again.
        System.setProperty("stub.server", server.address());
        // Set before init so this is the default handler in place when the crash handler is
        // installed; crash() checks the exception reaches it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("stub.server");
    }

    /** Crashes, and gives the report file the handler saved and the service it started. */
    private Intent crash() {
        Application app = RuntimeEnvironment.getApplication();
        IllegalStateException ex = new IllegalStateException("boom");
        // Called directly instead of throwing, so the test thread keeps running.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), ex);
        assertSame(ex, handedOn[0]);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(UploadErrorInfoService.class.getName(), intent.getComponent().getClassName());
        assertTrue(new File(intent.getStringExtra("path")).exists());
        assertEquals(new File(AppConstants.CRASH_DIR), new File(intent.getStringExtra("path")).getParentFile());
        return intent;
    }

    @Test
    public void reportIsSentThenDeleted() throws Exception {
        Intent intent = crash();
        // Runs the upload synchronously on this thread with the same intent the handler started.
        Robolectric.buildService(UploadErrorInfoService.class, intent).create().get().onHandleIntent(intent);

        assertFalse(new File(intent.getStringExtra("path")).exists());
        String body = URLDecoder.decode(new String(Files.readAllBytes(
                new File(server.root, "api/crash/1.body").toPath())), "UTF-8");
        assertTrue(body, body.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void refusedReportStaysForTheNextRun() throws Exception {
        new File(server.root, "api/crash").mkdirs();
        // This file makes the stub answer the crash path with state 0.
        Files.write(new File(server.root, "api/crash/answer").toPath(), "{\"state\":0}".getBytes());
        Intent intent = crash();
        // With no path extra, the service has to find the pending report by itself. The file still
        // existing afterwards shows that the refused upload kept it.
        Robolectric.buildService(UploadErrorInfoService.class).create().get().onHandleIntent(new Intent());

        assertTrue(new File(intent.getStringExtra("path")).exists());
        assertTrue(new File(server.root, "api/crash/2.body").exists()); // after the answer file
    }
}
