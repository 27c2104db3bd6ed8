/*
 * Holds a name, a list of Page items and a selected flag. It starts unselected with an empty list,
 * so getItems returns non-null until setItems is given null.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;
import com.app.storage.local.model.Page;

import java.util.ArrayList;
import java.util.List;

public class ShareData {
    private String name;
    private List<Page> items;
    private boolean selected;

    static {
        fixHelper.fixfunc(new int[]{1664, 1665, 1666, 1667, 1668, 1669});
    }

    public ShareData() {
        selected = false;
        items = new ArrayList<Page>();
    }

    /**
     * Stores the given list itself, so the caller's later changes show through.
     */
    public void setItems(List<Page> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Page> getItems() {
        return items;
    }
}
