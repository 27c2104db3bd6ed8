/*
 * Reads the day's running log that app startup writes under Robolectric. Its first line must be a
 * verbose mirror entry with the log path, and it must record the brand. The test then opens the
 * about screen, checks the version text, and checks that the back view finishes the activity.
 */
package com.pelnemex.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelnemex.date.DateUtil;
import com.pelnemex.screenshot.activity.AboutUsActivity;
import com.pelnemex.screenshot.capture.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLogsToTheDaysFileAndAboutShowsTheVersion() throws Exception {
        // The folder is named by today's date, so this finds the file written during this run's
        // startup.
        String log = new String(Files.readAllBytes(
                new File(StorageUtil.logsDir, DateUtil.getCurrentDate() + "/running_log.txt").toPath()));
        assertTrue(log, log.matches("(?s)\\d\\d \\d\\d:\\d\\d:\\d\\d \\d{3} V/mirror: logPath:.*"));
        assertTrue(log, log.contains("V/mirror: Brand: "));

        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        TextView version = about.get().findViewById(R.id.about_version);
        assertEquals("Version 1.0.0", version.getText().toString());
        about.get().findViewById(R.id.about_back).performClick();
        assertTrue(about.get().isFinishing());
    }
}
