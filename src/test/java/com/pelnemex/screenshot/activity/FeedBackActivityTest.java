/*
 * Drives the feedback screen in Robolectric against a stub server that stores each request it
 * receives as files under its root folder. The test first submits an empty form and checks that a
 * toast refuses it and that nothing reaches the server. It then fills in the form, submits it and
 * waits for the send to finish. Finally it reads the stored request body and checks it for each
 * entered field.
 */
package com.pelnemex.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackReachesTheServer() throws Exception {
        // The server gets its own temporary root, so the files checked later can only come from
        // this test.
        StubServer server = new StubServer(Files.createTempDirectory("server").toFile());
        // The server address is published as the stub.server system property while the test runs
        // and is cleared in the finally block, so no later test inherits it.
        System.setProperty("stub.server", server.address());
        try {
            FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
            TextView status = activity.findViewById(R.id.feedback_status);
            activity.findViewById(R.id.feedback_submit).performClick();
            assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
            // Gives any background send time to reach the server before the test asserts that none
            // arrived.
            Thread.sleep(300);
            assertFalse(new File(server.root, "api/client").exists());

            ((EditText) activity.findViewById(R.id.feedback_content)).setText("The crop is off by one");
            ((EditText) activity.findViewById(R.id.feedback_email)).setText("me@mail.example");
            ((LinearLayout) activity.findViewById(R.id.feedback_types)).getChildAt(1).performClick();
            activity.findViewById(R.id.feedback_attach).performClick();
            activity.findViewById(R.id.feedback_submit).performClick();
            assertEquals(activity.getString(R.string.feedback_sending), status.getText().toString());
            // Polls at most 100 times at 100 ms, about 10 seconds, while isSending is still true;
            // idling the main looper lets the send's posted result update the status text.
            for (int i = 0; i < 100 && activity.isSending; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(activity.getString(R.string.feedback_sent), status.getText().toString());
            // Reads the body the stub server stored for the request under api/client/1.body.
            String body = new String(Files.readAllBytes(new File(server.root, "api/client/1.body").toPath()));
            assertTrue(body, body.contains("\"description\":\"The crop is off by one\""));
            assertTrue(body, body.contains("\"contact\":\"me@mail.example\""));
            assertTrue(body, body.contains("\"feedback_type\":1"));
            assertTrue(body, body.contains("\"app_version\":\"20161101\""));
            // The log file is expected because the attach row was clicked before submitting.
            assertTrue(new File(server.root, "api/client/running_log.txt").exists());
        } finally {
            server.stop();
            System.clearProperty("stub.server");
        }
    }
}
