package com.pelnemex.log;

import com.ali.fixHelper;

import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FilePrinter implements LogPrinter {

    private static SimpleDateFormat dateFormat = null;
    private static String[] levelTags = null;
    private String logFilePath;
    private boolean logToConsole = true;
    private boolean logToFile = true;
    private Writer writer = null;

    /**
     * dir is kept as logFilePath without change, and the two flags choose console and file output.
     */
    public FilePrinter(String dir, boolean logToConsole, boolean logToFile) {
        logFilePath = dir;
        this.logToConsole = logToConsole;
        this.logToFile = logToFile;
    }

    @Override
    native public void a(String tag, String msg);



    static void initialize() {
        // Day of month, time and milliseconds only, with no month or year.
        dateFormat = new SimpleDateFormat("dd HH:mm:ss SSS", Locale.getDefault());
        // Six level tags, in the order A, E, W, I, D, V.
        levelTags = new String[]{"A", "E", "W", "I", "D", "V"};
    }

    native public void a(String level, String tag, String msg);

    @Override
    native public void b(String tag, String msg);

    @Override
    native public void c(String tag, String msg);

    @Override
    native public void d(String tag, String msg);

    @Override
    native public void e(String tag, String msg);

    @Override
    native public void f(String tag, String msg);

    static {
        fixHelper.fixfunc(new int[]{3024, 3025, 3026, 3027, 3028, 3029, 3030});
        // Runs once when the class loads, so the shared formatter and level tags exist before any
        // instance is used.
        initialize();
    }
}
