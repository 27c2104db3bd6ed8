/*
 * Callback that hands a single string result to its receiver.
 */
package com.pelnemex.screenshot.callback;

public interface StringCallback {
    void onResult(String value);
}
