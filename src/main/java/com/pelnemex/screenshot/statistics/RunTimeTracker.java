/*
 * Measures how long the app runs in a session. startTracking stores the start time and replaces
 * any running Timer with a new one. That timer saves a RunTimeRecord of the elapsed milliseconds
 * through RecordStore after 5 seconds and then every 10 seconds. stopTracking cancels the timer
 * and writes the final elapsed time to shared preferences. Both are synchronized on the class, so
 * a start and a stop cannot interleave.
 */
package com.pelnemex.screenshot.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;
import com.pelnemex.log.Logger;
import com.baselib.statistics.db.dao.RecordStore;
import com.baselib.statistics.db.model.RunTimeRecord;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RunTimeTracker {
    private static long startTime;

    private static Timer timer;

    public static synchronized void startTracking(Context context, long startTime) {
        RunTimeTracker.startTime = startTime;

        // Cancelling the old timer first leaves only one task writing records when startTracking
        // is called twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            static {
                fixHelper.fixfunc(new int[]{2738, 1});
            }

            @Override
            public void run() {
                // One AppRunTime row per session (its start time), updated with the time run so far.
                try {
                    new RecordStore(context).save(new RunTimeRecord("AppRunTime", elapsedTime(), RunTimeTracker.startTime));
                } catch (Exception e) {
                    Logger.debug("record run time : " + e.toString());
                }
            }
        }, 5000, 10000);
    }

    public static synchronized void stopTracking(Context context) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Computed even when no timer was running, from whatever startTime holds.
        long duration = elapsedTime();
        saveRunTime(context, duration);
    }

    private static long elapsedTime() {
        long delta = System.currentTimeMillis() - startTime;
        // Clamped at 0, so a start time later than now yields 0 rather than a negative length.
        return delta > 0 ? delta : 0;
    }

    private static void saveRunTime(Context context, long total) {

        try {
            if (context != null) {
                SharedPreferences p = context.getSharedPreferences("ActionStatisticsMgr", Context.MODE_PRIVATE);
                final String RUN_TIME_TEMP_CACHE = "RunTimeTempCache";
                // Commit writes synchronously; a null context skips the write, and any failure is
                // only printed.
                p.edit().putLong(RUN_TIME_TEMP_CACHE, total).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List<RunTimeRecord> getAppRunTimeList(Context context) {
        List<RunTimeRecord> list = null;
        try {
            RecordStore store = new RecordStore(context);
            // Returns null, not an empty list, if RecordStore throws.
            list = store.query("mime_type = ?", new String[]{"AppRunTime"});
        } catch (Exception e) {
            Logger.debug("getAppRunTimeList : " + e.toString());
            e.printStackTrace();
        }
        return list;
    }
}
