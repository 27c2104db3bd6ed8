/*
 * Holds a logger's mode, FULL by default, and its printer. addPrinter replaces any earlier printer
 * and returns the config for chaining, while getPrinter creates a ConsolePrinter on first call
 * when none was added and keeps it.
 */
package com.pelnemex.log;

import android.util.Log;

import com.ali.fixHelper;

public final class LogConfig {

    private LogPrinter printer;
    private int level = Log.VERBOSE;
    private boolean enabled = true;
    private int stackTraceDepth = 0;
    private LogMode mode = LogMode.FULL;

    static {
        fixHelper.fixfunc(new int[]{3081, 3082, 3083});
    }

    public LogMode getMode() {
        return mode;
    }

    public LogConfig addPrinter(LogPrinter printer) {
        this.printer = printer;
        return this;
    }

    public LogPrinter getPrinter() {
        // Without a printer of its own the log goes to the console.
        if (printer == null) {
            printer = new ConsolePrinter();
        }
        return printer;
    }
}
