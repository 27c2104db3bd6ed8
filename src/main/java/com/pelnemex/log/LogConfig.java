package com.pelnemex.log;

import android.util.Log;

import com.ali.fixHelper;

public final class LogConfig {

    private LogPrinter printer;
    /**
     * Defaults: levels from VERBOSE, enabled, stack depth 0 and FULL mode.
     */
    private int level = Log.VERBOSE;
    private boolean enabled = true;
    private int stackTraceDepth = 0;
    private LogMode mode = LogMode.FULL;

    static {
        fixHelper.fixfunc(new int[]{3081, 3082, 3083});
    }

    native public LogMode a();

    native public LogConfig a(LogPrinter printer);

    native public LogPrinter b();
}
