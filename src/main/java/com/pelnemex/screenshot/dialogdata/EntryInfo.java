/*
 * Holds a path, name, count and index, defaulting to empty strings, zero and -1.
 */
package com.pelnemex.screenshot.dialogdata;

public class EntryInfo {
    public String path;
    public int count;
    public String name;
    public int index;

    public EntryInfo() {
        this.path = "";
        this.count = 0;
        this.name = "";
        this.index = -1;
    }
}
