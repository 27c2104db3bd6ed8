/*
 * Static front that forwards each message to one DefaultLogger without format arguments, so no
 * String.format is applied. getLogConfig swaps in a fresh logger with the given tag and returns
 * its config, dropping any earlier printer. The two-argument forms put the tag and a space before
 * the message rather than setting a tag.
 */
package com.pelnemex.log;

public final class Logger {
    /**
     * Until getLogConfig runs, this logger has no tag and prints under "null".
     */
    private static LoggerImpl delegate = new DefaultLogger();

    public static LogConfig getLogConfig(String tag) {
        delegate = new DefaultLogger();
        return delegate.init(tag);
    }


    public static void verbose(String log) {
        delegate.verbose(log, new Object[0]);
    }

    public static void debug(String log) {
        delegate.debug(log);
    }


    public static void error(Throwable t, String log) {
        delegate.error(t, log);
    }

    public static void warn(String log) {
        delegate.warn(log);
    }

    public static void info(String log) {
        delegate.info(log);
    }


    public static void verbose(String tag, String log) {
        delegate.verbose(tag + " " + log, new Object[0]);
    }

    public static void debug(String tag, String log) {
        delegate.debug(tag + " " + log);
    }

    public static void warn(String tag, String log) {
        delegate.warn(tag + " " + log);
    }

}
