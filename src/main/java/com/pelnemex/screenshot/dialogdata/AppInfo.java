/*
 * Carries two sets of plain values. The first is an app record: name, package name, description,
 * version, update time, count, a url array and other strings. The second is the texts, hints,
 * drop-list items and selected index a dialog shows. Every member only reads or writes a field;
 * nothing is checked or derived.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

public class AppInfo {
    private String appName;
    private String packageName;
    private String[] urls;
    private String md5;
    private String changelog;
    private String description;
    private String updateTime;
    private String version;
    /**
     * Zero until setCount is called; nothing here bounds its value.
     */
    private int count;
    private String downloadUrl;

    static {
        fixHelper.fixfunc(new int[]{1678, 1679, 1680, 1681, 1682, 1683, 1684, 1685, 1686, 1687, 1688, 1689, 1690, 1691});
    }

    public AppInfo() {
        // Starts as an empty array, and no member here reassigns it, so getUrls never returns
        // null.
        urls = new String[0];
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public String[] getUrls() {
        // Returns the field's own array, so a caller that changes its elements changes this
        // object.
        return urls;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    // What the add and drop-list dialogs show: DialogFactory sets it, AppInfoDialog and
    // DialogHelper read it. The confirm and cancel texts are the first and second button texts,
    // the input text is the first input, and the mode is the selected drop-list index.
    private String title;
    /**
     * Null until setInputText is called, so a dialog that reads it earlier gets null.
     */
    private String firstInput;
    private String secondInput;
    private String firstButtonText;
    private String secondButtonText;
    private String nameHint;
    private String urlHint;
    /**
     * Empty rather than null and never reassigned here, so callers can loop over getDropItems
     * without a null check.
     */
    private String[] dropItems = new String[0];
    /**
     * Defaults to 0, the first drop-list item, until setMode is called.
     */
    private int selectedIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstInput() {
        return firstInput;
    }

    public void setInputText(String inputText) {
        this.firstInput = inputText;
    }

    public String getSecondInput() {
        return secondInput;
    }

    public String getFirstButtonText() {
        return firstButtonText;
    }

    public void setConfirmText(String confirmText) {
        this.firstButtonText = confirmText;
    }

    public String getSecondButtonText() {
        return secondButtonText;
    }

    public void setCancelText(String cancelText) {
        this.secondButtonText = cancelText;
    }

    public void setNameHint(String nameHint) {
        this.nameHint = nameHint;
    }

    public void setUrlHint(String urlHint) {
        this.urlHint = urlHint;
    }

    public String[] getDropItems() {
        return dropItems;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setMode(int mode) {
        this.selectedIndex = mode;
    }

    public String getNameHint() {
        return nameHint;
    }

    public String getUrlHint() {
        return urlHint;
    }
}
