/*
 * Stand-in for the push SDK's item: a pushed message with its type, title and target address.
 */
package com.sdk.common.model.bean;

public class ItemBean {
    public int type;
    public String title;
    public String url;
}
