package com.pelnemex.screenshot.capture;

import android.content.Context;

import com.ali.fixHelper;
import com.imagelib.loader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image downloader subclass; context2 keeps the constructor's Context here as well as in the
 * superclass.
 */
public class ImageStreamLoader extends BaseImageDownloader {
    Context context2;

    static {
        fixHelper.fixfunc(new int[]{1165, 1});
    }

    public ImageStreamLoader(Context ctx) {
        super(ctx);
        context2 = ctx;
    }

    @Override
    public native InputStream getStream(String imageUri, Object extra)
            throws IOException;
}// class ImageStreamLoader ends
