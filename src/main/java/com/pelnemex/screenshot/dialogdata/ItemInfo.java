/*
 * Holds three strings, a title, a url and a code, each with a getter and a setter. All three start
 * null because the constructor sets nothing and no field has an initializer.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

public class ItemInfo {
    private String title;
    private String url;
    private String code;

    static {
        fixHelper.fixfunc(new int[]{1212, 1213, 1214, 1215, 1216, 1217});
    }

    public ItemInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
