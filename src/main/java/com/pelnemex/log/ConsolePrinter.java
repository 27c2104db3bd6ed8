package com.pelnemex.log;

import com.ali.fixHelper;

/**
 * Implements all six LogPrinter methods natively and holds no fields of its own.
 */
public class ConsolePrinter implements LogPrinter {

    static {
        fixHelper.fixfunc(new int[]{2937, 2938, 2939, 2940, 2941, 2942});
    }

    @Override
    native public void a(String tag, String msg);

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
}
