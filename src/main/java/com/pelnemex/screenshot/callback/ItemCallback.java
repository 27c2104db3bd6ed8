/*
 * Callback that receives an item's position and the item as an Object.
 */
package com.pelnemex.screenshot.callback;

public interface ItemCallback {
    void onItem(int index, Object obj);
}
