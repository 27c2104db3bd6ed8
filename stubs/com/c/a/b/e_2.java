/*
 * Stand-in for the image loader's configuration and its builder a_2, handed on to Universal
 * Image Loader's ImageLoaderConfiguration.
 */
package com.c.a.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Largest size kept in the memory cache. */
        public a_2 a(int maxWidth, int maxHeight) {
            builder.memoryCacheExtraOptions(maxWidth, maxHeight);
            return this;
        }

        /** Largest size kept in the disk cache; the loader keeps its own format and quality. */
        public a_2 a(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, BitmapProcessor processor) {
            builder.diskCacheExtraOptions(maxWidth, maxHeight, processor);
            return this;
        }

        /** Thread pool size. */
        public a_2 a(int threadPoolSize) {
            builder.threadPoolSize(threadPoolSize);
            return this;
        }

        /** Thread priority. */
        public a_2 b(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        public a_2 a(g order) {
            builder.tasksProcessingOrder(order.type);
            return this;
        }

        /** Keeps one size of each image in memory. */
        public a_2 a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public a_2 a(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** Disk cache size in bytes. */
        public a_2 c(int diskCacheSize) {
            builder.diskCacheSize(diskCacheSize);
            return this;
        }

        public a_2 a(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        public a_2 a(ImageDownloader downloader) {
            builder.imageDownloader(downloader);
            return this;
        }

        public e_2 b() {
            return new e_2(builder.build());
        }
    }
}
