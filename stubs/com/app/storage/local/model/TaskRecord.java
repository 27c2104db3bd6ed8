/*
 * Stand-in for the storage library's grid entry: a name and its address.
 */
package com.app.storage.local.model;

public class TaskRecord {
}
