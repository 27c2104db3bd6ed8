package com.pelnemex.log;

/**
 * Six output methods, each taking a tag and a message.
 */
public interface LogPrinter {

    void a(String tag, String msg);

    void b(String tag, String msg);

    void c(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void f(String tag, String msg);

}
