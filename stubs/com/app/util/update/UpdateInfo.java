/*
 * Stand-in for the update library's checker and apk downloader. check(url, params) posts the
 * version request through the form-post helper and reports onResult(status, body);
 * download(url, path) fetches the file over okhttp (its address rewritten by b_2.target) into
 * path, reporting onStart, onProgress(percent, 100), then onFinish, onError or onCancel.
 * Every callback runs on the main thread.
 */
package com.app.util.update;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.e.a.a.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateInfo {
    private final Handler handler;
    private final UpdateCallback callback;
    private volatile boolean cancelled;
    private String url;
    private String path;

    public UpdateInfo(Context context, UpdateCallback callback) {
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    public void check(final String address, final Map<String, String> params) {
        new Thread(() -> {
            int code = -1;
            String body = null;
            try {
                Response response = com.e.a.a.a_2.d().a(address).a(params).a().c();
                code = response.code();
                body = response.body().string();
            } catch (IOException e) {
                Log.w("UpdateInfo", "check failed: " + e);
            }
            int status = code;
            String answer = body;
            handler.post(() -> callback.onResult(status, answer));
        }).start();
    }

    public void download(String url, String path) {
        this.url = url;
        this.path = path;
        cancelled = false;
        callback.onStart();
        new Thread(this::fetch).start();
    }

    /** Starts the last download again. */
    public void retry() {
        download(url, path);
    }

    public void cancel() {
        cancelled = true;
    }

    private void fetch() {
        File file = new File(path);
        boolean done = false;
        try (Response response = b_2.client.newCall(new Request.Builder().url(b_2.target(url)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int shown = -1;
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        handler.post(() -> callback.onProgress(percent, 100));
                    }
                }
            }
            done = true;
        } catch (IOException e) {
            Log.w("UpdateInfo", "download failed: " + e);
        }
        boolean ok = done;
        handler.post(() -> {
            if (cancelled || !ok) {
                file.delete();
            }
            if (cancelled) {
                callback.onCancel();
            } else if (ok) {
                callback.onFinish();
            } else {
                callback.onError();
            }
        });
    }
}
