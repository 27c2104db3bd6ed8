/*
 * Sends each level straight to Android's log under the given tag, and is the printer LogConfig
 * supplies when none was added; assert level goes through Log.println with the ASSERT priority.
 */
package com.pelnemex.log;

import com.ali.fixHelper;
import android.util.Log;

public class ConsolePrinter implements LogPrinter {

    static {
        fixHelper.fixfunc(new int[]{2937, 2938, 2939, 2940, 2941, 2942});
    }

    @Override
    public void printAssert(String tag, String msg) {
        Log.println(Log.ASSERT, tag, msg);
    }

    @Override
    public void printError(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void printWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void printInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void printDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void printVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
