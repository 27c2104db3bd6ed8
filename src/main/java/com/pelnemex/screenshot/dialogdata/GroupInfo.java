/*
 * Holds a title and a list of ItemInfo entries. The list starts empty. setEntries stores the
 * passed list itself, so later changes to that list show through getEntries.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

import java.util.ArrayList;

public class GroupInfo {
    private String title;
    private ArrayList<ItemInfo> entries = new ArrayList();

    static {
        fixHelper.fixfunc(new int[]{1461, 1462, 1463, 1464});
    }

    public GroupInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntries(ArrayList<ItemInfo> entries) {
        this.entries = entries;
    }

    public ArrayList<ItemInfo> getEntries() {
        return entries;
    }
}
