/*
 * Stand-in for the image loader's downloader base: Universal Image Loader's BaseImageDownloader.
 */
package com.imagelib.loader.core.download;

import android.content.Context;

public class BaseImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {
    public BaseImageDownloader(Context context) {
        super(context);
    }
}
