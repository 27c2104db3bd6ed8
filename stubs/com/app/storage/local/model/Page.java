/*
 * Stand-in for the storage library's bookmark page: a title and its address, kept in a folder.
 */
package com.app.storage.local.model;

public class Page {
    private long id;
    private String title;
    private String url;
    private String folder;

    public Page(long id, String title, String url, String folder) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.folder = folder;
    }

    public long getId() {
        return id;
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

    public String getFolder() {
        return folder;
    }
}
