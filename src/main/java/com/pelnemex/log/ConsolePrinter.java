package com.pelnemex.log;

import com.ali.fixHelper;
import android.util.Log;

/**
 * Implements all six LogPrinter methods natively and holds no fields of its own.
 */
public class ConsolePrinter implements LogPrinter {

    static {
        fixHelper.fixfunc(new int[]{2937, 2938, 2939, 2940, 2941, 2942});
    }

    @Override
    public void a(String tag, String msg) {
        Log.println(Log.ASSERT, tag, msg);
    }

    @Override
    public void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void f(String tag, String msg) {
        Log.v(tag, msg);
    }
}
