package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

/**
 * Holds a title, URL and code; all three fields start null until set.
 */
public class ItemInfo {
    private String title;
    private String url;
    private String code;

    static {
        fixHelper.fixfunc(new int[]{1212, 1213, 1214, 1215, 1216, 1217});
    }

    public ItemInfo() {
    }

    public native String getTitle();

    public native void setTitle(String title);

    public native String getUrl();

    public native void setUrl(String url);

    public native String getCode();

    public native void setCode(String code);
}
