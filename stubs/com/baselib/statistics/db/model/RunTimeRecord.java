/*
 * Stand-in for the statistics library's run-time record: one row of what the app recorded, its
 * kind (mime_type, "AppRunTime" for running time), its value and its time (for AppRunTime, when
 * the session started).
 */
package com.baselib.statistics.db.model;

public class RunTimeRecord {
    public final String mimeType;
    public final long value;
    public final long time;

    public RunTimeRecord(String mimeType, long value, long time) {
        this.mimeType = mimeType;
        this.value = value;
        this.time = time;
    }
}
