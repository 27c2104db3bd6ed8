/*
 * Stand-in for the storage library's grid entry: a name and its address.
 */
package com.app.storage.local.model;

public class TaskRecord {
    private String id;
    private String name;
    private String url;

    public TaskRecord(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
