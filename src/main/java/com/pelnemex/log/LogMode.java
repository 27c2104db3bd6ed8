/*
 * Switch for DefaultLogger: NONE drops every message, FULL prints them.
 */
package com.pelnemex.log;

public enum LogMode {
    FULL, NONE
}
