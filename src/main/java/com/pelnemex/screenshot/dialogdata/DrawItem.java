package com.pelnemex.screenshot.dialogdata;

/**
 * One item drawn on the picture in the drawing editor.
 */
public class DrawItem {
}
