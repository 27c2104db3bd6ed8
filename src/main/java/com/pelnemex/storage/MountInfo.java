package com.pelnemex.storage;

import com.ali.fixHelper;

import java.util.List;

/**
 * 读取mount信息
 */
public class MountInfo {
    public static String[] fsTypes = null;
    public static String[] secureMounts = null;
    public static String[] sdcardPaths = null;
    public static String[] sdcardKeywords = null;
    private String cachedValue = null;

    static {
        // fixHelper runs first, and the arrays below stay null until __clinit__ returns.
        fixHelper.fixfunc(new int[]{1412, 1413, 1414, 1415});
        __clinit__();
    }

    /**
     * Fills the four public static arrays. Calling it again resets them to these values.
     */
    static void __clinit__() {
        fsTypes = new String[]{"vfat", "fuse", "sdcardfs", "esdfs"};
        secureMounts = new String[]{"/mnt/secure", "/mnt/asec",
                "/mnt/asec"};
        sdcardPaths = new String[]{"/mnt/sdcard", "/mnt/sdcard/", "/sdcard",
                "/sdcard/", "/storage/sdcard0", "/storage/sdcard0/", "/mnt/shell/emulated", "/storage/emulated"};
        sdcardKeywords = new String[]{"sd", "card", "ext", "storage"};
    }

    public native String a();

    public native List<String> b();

    public native List<String> c();

    public native String d();

}
