/*
 * Small string helpers for joining paths, splitting off an extension and finding a free file name
 * next to an existing file.
 */
package com.pelnemex.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具类
 */
public class PathUtils {

    private static String androidSecurePath = "/mnt/sdcard/.android_secure";

    /**
     * Adds a separator only when base lacks a trailing one: "/a/" and "/a" both join with "b" to
     * give "/a/b".
     */
    public static String joinPath(String base, String filename) {
        String path = base;
        if (path.endsWith(File.separator)) {
            path = base + filename;
        } else {
            path = base + File.separator + filename;
        }
        return path;
    }

    /**
     * Takes the text after the last dot: "shot.tar.gz" gives "gz", and a name without a dot gives
     * "".
     */
    public static String getFileExtension(String path) {
        String extension = "";
        int i = path.lastIndexOf('.');
        if (i != -1) {
            extension = path.substring(i + 1, path.length());
        }
        return extension;
    }

    public static String getNameWithoutExtension(String path) {
        String name = path;
        int i = path.lastIndexOf('.');
        if (i != -1) {
            name = path.substring(0, i);
        }
        return name;
    }

    /**
     * Returns the absolute path if the file does not exist. Otherwise it counts up from 1, so with
     * "shot.png" and "shot(1).png" present it returns the path ending in "shot(2).png". It only
     * checks existence and creates nothing.
     */
    public static String uniqueFile(File file) {
        if (file == null) {
            return "";
        }
        String fullPath = file.getAbsolutePath();
        String parent = file.getParent();
        String filename = file.getName();
        String nameWithoutExtension = getNameWithoutExtension(filename);
        String extension = getFileExtension(filename);
        int i = 1;
        File checkFile = file;
        while (checkFile.exists()) {
            if (TextUtils.isEmpty(extension)) {
                fullPath = joinPath(parent, nameWithoutExtension + "(" + i + ")");
            } else {
                fullPath = joinPath(parent, nameWithoutExtension + "(" + i + ")" + "." + extension);
            }
            checkFile = new File(fullPath);
            i++;
        }
        return fullPath;
    }

}
