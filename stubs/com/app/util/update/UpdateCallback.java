/*
 * Stand-in for the update library's download callbacks.
 */
package com.app.util.update;

public interface UpdateCallback {
    void onStart();

    void onProgress(int progress, int max);

    void onResult(int code, Object result);

    void onCancel();

    void onFinish();

    void onError();

    void onPause();

    void onResume();
}
