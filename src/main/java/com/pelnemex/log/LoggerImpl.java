package com.pelnemex.log;

/**
 * Logger routes verbose, debug, info and warn to a, b, c and d.
 */
public interface LoggerImpl {

    LogConfig a(String tag);

    void a(String format, Object... args);

    void a(Throwable t, String format, Object... args);

    void b(String format, Object... args);

    void c(String format, Object... args);

    void d(String format, Object... args);

}
