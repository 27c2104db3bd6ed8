/*
 * Stand-in for the image loader's LRU memory cache: Universal Image Loader's LruMemoryCache.
 */
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b_2 extends LruMemoryCache {
    public b_2(int maxSize) {
        super(maxSize);
    }
}
