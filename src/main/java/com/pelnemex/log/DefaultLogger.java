package com.pelnemex.log;

import com.ali.fixHelper;

public final class DefaultLogger implements LoggerImpl {

    /**
     * Each thread sees its own tag and stack depth, so threads sharing one instance do not
     * overwrite each other's values.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localStackDepth = new ThreadLocal<>();
    private String tag;
    private LogConfig config;

    static {
        fixHelper.fixfunc(new int[]{3103, 3104, 3105, 3106, 3107, 3108, 3109, 3110, 3111, 3112, 3113, 3114});
    }

    /**
     * Each instance gets its own LogConfig, so Logger.getLogConfig always starts from the
     * defaults.
     */
    public DefaultLogger() {
        this.config = new LogConfig();
    }

    native private String a();


    @Override
    native public LogConfig a(String tag);

    @Override
    native public void a(String format, Object... args);

    @Override
    native public void a(Throwable t, String format, Object... args);

    @Override
    native public void b(String format, Object... args);

    @Override
    native public void c(String format, Object... args);

    @Override
    native public void d(String format, Object... args);

    native private void a(int logLevel, String format, Object... args);

    native private void a(int logLevel, String msg, String tag);

    native private String b(String tag);

    native private void b(int logLevel, String msg, String tag);
    native private String e(String format, Object... args);

}
