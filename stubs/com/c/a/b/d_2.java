/*
 * Stand-in for the image loader, handed on to Universal Image Loader's ImageLoader.
 */
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    /** Empties the memory cache, so edited pictures are read again. */
    public void b() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Empties the disk cache. */
    public void c() {
        ImageLoader.getInstance().clearDiskCache();
    }

    public void a(String uri, ImageView imageView, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options);
    }
}
