/*
 * Checks, under Robolectric, that tracking started with a start time one minute in the past leads
 * to exactly one AppRunTime record. That record's time must equal the given start, and its value
 * must cover at least the elapsed minute. The record is read back through getAppRunTimeList while
 * polling.
 */
package com.pelnemex.screenshot.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baselib.statistics.db.model.RunTimeRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunTimeTrackerTest {

    @Test
    public void runningTimeIsReadBackFromTheRecordStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starting 60,000 ms in the past means the recorded value must already be at least 60000
        // on the first record, as asserted below.
        long start = System.currentTimeMillis() - 60000;
        RunTimeTracker.startTracking(context, start);
        List<RunTimeRecord> list = RunTimeTracker.getAppRunTimeList(context);
        // The timer first records after 5 s.
        for (int i = 0; i < 20 && list.isEmpty(); i++) {
            // Polls at most 20 times at 500 ms, so it waits up to 10 s; if the list is still
            // empty, the size assertion fails.
            Thread.sleep(500);
            list = RunTimeTracker.getAppRunTimeList(context);
        }
        RunTimeTracker.stopTracking(context);

        assertEquals(1, list.size());
        assertEquals("AppRunTime", list.get(0).mimeType);
        assertEquals(start, list.get(0).time);
        assertTrue(list.get(0).value >= 60000);
    }
}
