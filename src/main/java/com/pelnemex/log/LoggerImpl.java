package com.pelnemex.log;

/**
 * What Logger hands each level to; init sets the tag and returns the logger's config.
 */
public interface LoggerImpl {

    LogConfig init(String tag);

    void verbose(String format, Object... args);

    void error(Throwable t, String format, Object... args);

    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

}
