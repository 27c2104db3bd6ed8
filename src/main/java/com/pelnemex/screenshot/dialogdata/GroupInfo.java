package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * Titled group of items; entries starts as an empty list, not null.
 */
public class GroupInfo {
    private String title;
    private ArrayList<ItemInfo> entries = new ArrayList();

    static {
        fixHelper.fixfunc(new int[]{1461, 1462, 1463, 1464});
    }

    public GroupInfo() {
    }

    public native String getTitle();

    public native void setTitle(String title);

    public native void setEntries(ArrayList<ItemInfo> entries);

    public native ArrayList<ItemInfo> getEntries();
}
