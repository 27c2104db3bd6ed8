/*
 * Stand-in for the storage library's bookmark page: a title and its address.
 */
package com.app.storage.local.model;

public class Page {
}
