/*
 * Prints each level to Android's log when logToConsole is set, and appends a timestamped line to a
 * file when logToFile is set. The date format and level letters are static and are filled by
 * initialize from the static block at class load. The writer opens on first write in append mode
 * and stays open. Writes are synchronized on the printer and flushed line by line, and an
 * IOException is logged rather than thrown.
 */
package com.pelnemex.log;

import com.ali.fixHelper;

import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import android.util.Log;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

public class FilePrinter implements LogPrinter {

    private static SimpleDateFormat dateFormat = null;
    private static String[] levelTags = null;
    /**
     * The constructor's dir argument is used as is as the path of the file written.
     */
    private String logFilePath;
    private boolean logToConsole = true;
    private boolean logToFile = true;
    private Writer writer = null;

    public FilePrinter(String dir, boolean logToConsole, boolean logToFile) {
        logFilePath = dir;
        this.logToConsole = logToConsole;
        this.logToFile = logToFile;
    }

    @Override
    public void printAssert(String tag, String msg) {
        // levelTags runs A, E, W, I, D, V, so each print method picks its letter by index.
        print(levelTags[0], tag, msg);
    }



    static void initialize() {
        dateFormat = new SimpleDateFormat("dd HH:mm:ss SSS", Locale.getDefault());
        levelTags = new String[]{"A", "E", "W", "I", "D", "V"};
    }

    public void print(String level, String tag, String msg) {
        if (logToConsole) {
            // A, E, W, I, D, V are the priorities ASSERT down to VERBOSE.
            Log.println(Log.ASSERT - Arrays.asList(levelTags).indexOf(level), tag, msg);
        }
        if (!logToFile) {
            return;
        }
        synchronized (this) {
            try {
                if (writer == null) {
                    // Opened in append mode, so earlier lines are kept across runs.
                    writer = new BufferedWriter(new FileWriter(logFilePath, true));
                }
                // Each line holds the day, the time to milliseconds, the level letter, the tag and
                // the message.
                writer.write(dateFormat.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
                writer.flush();
            } catch (IOException e) {
                Log.e("FilePrinter", "write " + logFilePath + " failed", e);
            }
        }
    }

    @Override
    public void printError(String tag, String msg) {
        print(levelTags[1], tag, msg);
    }

    @Override
    public void printWarn(String tag, String msg) {
        print(levelTags[2], tag, msg);
    }

    @Override
    public void printInfo(String tag, String msg) {
        print(levelTags[3], tag, msg);
    }

    @Override
    public void printDebug(String tag, String msg) {
        print(levelTags[4], tag, msg);
    }

    @Override
    public void printVerbose(String tag, String msg) {
        print(levelTags[5], tag, msg);
    }

    static {
        fixHelper.fixfunc(new int[]{3024, 3025, 3026, 3027, 3028, 3029, 3030});
        // Static initializers run in textual order, so this call must stay after the null
        // assignments to dateFormat and levelTags above, or they would be cleared again.
        initialize();
    }
}
