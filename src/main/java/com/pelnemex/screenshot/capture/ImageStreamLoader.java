package com.pelnemex.screenshot.capture;

import android.content.Context;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;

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
    public InputStream getStream(String imageUri, Object extra)
            throws IOException {
        // The app hands plain file paths to the loader; other addresses go the usual way.
        if (imageUri.startsWith("/")) {
            return new FileInputStream(imageUri);
        }
        return super.getStream(imageUri, extra);
    }
}// class ImageStreamLoader ends
