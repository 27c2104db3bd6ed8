package com.pelnemex.log;

import com.ali.fixHelper;
import android.util.Log;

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

    private String a() {
        // A tag set for this thread's next line is used once, then the logger's own tag again.
        String local = localTag.get();
        if (local != null) {
            localTag.remove();
            return local;
        }
        return tag;
    }


    @Override
    public LogConfig a(String tag) {
        this.tag = tag;
        return config;
    }

    @Override
    public void a(String format, Object... args) {
        a(Log.VERBOSE, format, args);
    }

    @Override
    public void a(Throwable t, String format, Object... args) {
        String msg = e(format, args);
        if (t != null) {
            msg = msg + " : " + Log.getStackTraceString(t);
        }
        a(Log.ERROR, msg, a());
    }

    @Override
    public void b(String format, Object... args) {
        a(Log.DEBUG, format, args);
    }

    @Override
    public void c(String format, Object... args) {
        a(Log.INFO, format, args);
    }

    @Override
    public void d(String format, Object... args) {
        a(Log.WARN, format, args);
    }

    private void a(int logLevel, String format, Object... args) {
        a(logLevel, e(format, args), a());
    }

    private void a(int logLevel, String msg, String tag) {
        if (config.a() == LogMode.NONE) {
            return;
        }
        // Long messages go out in pieces the console can hold.
        String fullTag = b(tag);
        int i = 0;
        do {
            b(logLevel, msg.substring(i, Math.min(msg.length(), i + 4000)), fullTag);
            i += 4000;
        } while (i < msg.length());
    }

    private String b(String tag) {
        if (tag != null && this.tag != null && !tag.equals(this.tag)) {
            return this.tag + "-" + tag;
        }
        return tag != null ? tag : String.valueOf(this.tag);
    }

    private void b(int logLevel, String msg, String tag) {
        LogPrinter printer = config.b();
        switch (logLevel) {
            case Log.ERROR:
                printer.b(tag, msg);
                break;
            case Log.WARN:
                printer.c(tag, msg);
                break;
            case Log.INFO:
                printer.d(tag, msg);
                break;
            case Log.DEBUG:
                printer.e(tag, msg);
                break;
            case Log.VERBOSE:
                printer.f(tag, msg);
                break;
            default:
                printer.a(tag, msg);
        }
    }
    private String e(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

}
