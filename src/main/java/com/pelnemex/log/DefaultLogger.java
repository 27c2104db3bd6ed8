/*
 * Formats each message, picks a tag, splits the text into 4000-character pieces and passes every
 * piece by level to the printer of its LogConfig. init sets the logger's base tag and returns that
 * config, through which callers set the printer. Mode NONE silences everything. A tag set for one
 * thread is joined to the base tag for a single call.
 */
package com.pelnemex.log;

import com.ali.fixHelper;
import android.util.Log;

public final class DefaultLogger implements LoggerImpl {

    /**
     * Per-thread tag for the next line only; takeTag clears it on use.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localStackDepth = new ThreadLocal<>();
    /**
     * Base tag from init; null until init runs.
     */
    private String tag;
    private LogConfig config;

    static {
        fixHelper.fixfunc(new int[]{3103, 3104, 3105, 3106, 3107, 3108, 3109, 3110, 3111, 3112, 3113, 3114});
    }

    public DefaultLogger() {
        this.config = new LogConfig();
    }

    private String takeTag() {
        // A tag set for this thread's next line is used once, then the logger's own tag again.
        String local = localTag.get();
        if (local != null) {
            localTag.remove();
            return local;
        }
        return tag;
    }


    @Override
    public LogConfig init(String tag) {
        this.tag = tag;
        return config;
    }

    @Override
    public void verbose(String format, Object... args) {
        log(Log.VERBOSE, format, args);
    }

    @Override
    public void error(Throwable t, String format, Object... args) {
        String msg = formatMessage(format, args);
        if (t != null) {
            // The stack trace is appended after " : " to the same message, so it is split and
            // printed with it.
            msg = msg + " : " + Log.getStackTraceString(t);
        }
        logInPieces(Log.ERROR, msg, takeTag());
    }

    @Override
    public void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    @Override
    public void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    @Override
    public void warn(String format, Object... args) {
        log(Log.WARN, format, args);
    }

    private void log(int logLevel, String format, Object... args) {
        logInPieces(logLevel, formatMessage(format, args), takeTag());
    }

    /**
     * The do-while prints one empty piece for an empty message; a 9000-character message goes out
     * as 0–4000, 4000–8000 and 8000–9000.
     */
    private void logInPieces(int logLevel, String msg, String tag) {
        if (config.getMode() == LogMode.NONE) {
            return;
        }
        // Long messages go out in pieces the console can hold.
        String fullTag = joinTags(tag);
        int i = 0;
        do {
            printPiece(logLevel, msg.substring(i, Math.min(msg.length(), i + 4000)), fullTag);
            i += 4000;
        } while (i < msg.length());
    }

    private String joinTags(String tag) {
        // A differing per-thread tag is joined after the base, e.g. "App" and "Net" give
        // "App-Net"; with no tag at all the text "null" is used.
        if (tag != null && this.tag != null && !tag.equals(this.tag)) {
            return this.tag + "-" + tag;
        }
        return tag != null ? tag : String.valueOf(this.tag);
    }

    private void printPiece(int logLevel, String msg, String tag) {
        LogPrinter printer = config.getPrinter();
        switch (logLevel) {
            case Log.ERROR:
                printer.printError(tag, msg);
                break;
            case Log.WARN:
                printer.printWarn(tag, msg);
                break;
            case Log.INFO:
                printer.printInfo(tag, msg);
                break;
            case Log.DEBUG:
                printer.printDebug(tag, msg);
                break;
            case Log.VERBOSE:
                printer.printVerbose(tag, msg);
                break;
            // Any level other than the five above prints as assert.
            default:
                printer.printAssert(tag, msg);
        }
    }
    private String formatMessage(String format, Object... args) {
        // Without arguments the format string is returned untouched, so a '%' in a plain message
        // is printed as is instead of going through String.format.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

}
