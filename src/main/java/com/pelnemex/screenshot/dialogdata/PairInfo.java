package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

/**
 * Key/value string pair; ListParser fills both with the same text.
 */
public class PairInfo {
    private String value;
    private String key;

    static {
        fixHelper.fixfunc(new int[]{1243, 1244, 1245, 1246});
    }

    public PairInfo() {
    }

    public native String getKey();

    public native void setKey(String key);

    public native String getValue();

    public native void setValue(String value);
}
