/*
 * Holds one key and value string pair; ListParser fills both with the same text for each parsed
 * item.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

public class PairInfo {
    private String value;
    private String key;

    static {
        fixHelper.fixfunc(new int[]{1243, 1244, 1245, 1246});
    }

    public PairInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
