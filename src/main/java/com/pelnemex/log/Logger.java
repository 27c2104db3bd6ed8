package com.pelnemex.log;

public final class Logger {
    /**
     * Starts as a DefaultLogger so that logging works before getLogConfig is called.
     */
    private static LoggerImpl delegate = new DefaultLogger();

    public static LogConfig getLogConfig(String tag) {
        // Each call replaces the shared delegate, so any config set on an earlier instance is
        // dropped.
        delegate = new DefaultLogger();
        return delegate.a(tag);
    }


    public static void verbose(String log) {
        delegate.a(log, new Object[0]);
    }

    public static void debug(String log) {
        delegate.b(log);
    }


    public static void error(Throwable t, String log) {
        delegate.a(t, log);
    }

    public static void warn(String log) {
        delegate.d(log);
    }

    public static void info(String log) {
        delegate.c(log);
    }


    public static void verbose(String tag, String log) {
        // Tag and message are joined with a single space and passed as the format argument.
        delegate.a(tag + " " + log, new Object[0]);
    }

    public static void debug(String tag, String log) {
        delegate.b(tag + " " + log);
    }

    public static void warn(String tag, String log) {
        delegate.d(tag + " " + log);
    }

}
