/*
 * Pairs a graphics Path with an int color, both public fields.
 */
package com.pelnemex.screenshot.dialogdata;

import android.graphics.Path;

public class DrawnPath {
    public Path path;
    public int color;

    public DrawnPath() {
    }
}
