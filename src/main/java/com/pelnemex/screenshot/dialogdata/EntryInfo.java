package com.pelnemex.screenshot.dialogdata;

public class EntryInfo {
    public String text;
    public int type;
    public String label;
    public int index;

    public EntryInfo() {
        this.text = "";
        this.type = 0;
        this.label = "";
        // Index -1 means no position is assigned; the other fields start empty or zero.
        this.index = -1;
    }
}
