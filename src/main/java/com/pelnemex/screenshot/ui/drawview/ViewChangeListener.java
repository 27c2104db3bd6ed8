/*
 * Receives an item's new bounds after a drag or resize.
 */
package com.pelnemex.screenshot.ui.drawview;

public interface ViewChangeListener {
    void onViewChanged(int left, int top, int right, int bottom);
}
