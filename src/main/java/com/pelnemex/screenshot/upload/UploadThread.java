package com.pelnemex.screenshot.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * Each field is assigned once, in the constructor, from the argument of the same name without its
 * leading underscore.
 */
public class UploadThread extends Thread {
    String filePath;
    String uploadUrl;
    Bitmap bitmap;
    String title;
    int index;
    Handler handler;
    Context context;

    private final String TAG = "UploadThread";

    static {
        // Runs once when the class loads, before any constructor or run() call.
        fixHelper.fixfunc(new int[]{2226, 1});
    }

    public UploadThread(String _title, String _filePath, String _uploadUrl, Handler _handler, Bitmap _bitmap,
						Context _context, int _index) {
        this.filePath = _filePath;
        this.uploadUrl = _uploadUrl;
        this.title = _title;
        this.handler = _handler;
        this.bitmap = _bitmap;
        this.context = _context;
        this.index = _index;
    }

    @Override
    public native void run();

    class UploadException extends Exception {
    }
}
