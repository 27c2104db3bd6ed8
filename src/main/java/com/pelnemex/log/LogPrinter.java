/*
 * Output target for one tagged message piece per call, with one method for each level from assert
 * down to verbose.
 */
package com.pelnemex.log;

public interface LogPrinter {

    void printAssert(String tag, String msg);

    void printError(String tag, String msg);

    void printWarn(String tag, String msg);

    void printInfo(String tag, String msg);

    void printDebug(String tag, String msg);

    void printVerbose(String tag, String msg);

}
