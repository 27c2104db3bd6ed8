/*
 * Callback pair invoked when an action starts and when it finishes.
 */
package com.pelnemex.screenshot.callback;

public interface ActionListener {
    void onStart();

    void onFinish();
}
