/*
 * Stand-in for the image loader's disk cache file-name generator: Universal Image Loader's MD5
 * one.
 */
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class b_2 extends Md5FileNameGenerator {
}
