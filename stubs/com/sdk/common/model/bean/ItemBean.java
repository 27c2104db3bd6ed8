/*
 * Stand-in for the push SDK's item: a pushed message with its target address.
 */
package com.sdk.common.model.bean;

public class ItemBean {
    public String url;
}
