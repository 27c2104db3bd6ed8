/*
 * Works out the device's storage roots once, in the static initializer, and keeps them in static
 * fields for the rest of the process. registerStorage merges the primary path from Environment
 * (when mounted) with a map that discoverStorageMap builds from environment variables, a fixed
 * emulated path and, on Android 6 and later, card mounts from MountInfo. Nothing re-runs the
 * discovery, so cards mounted or removed later are not reflected. The cache and files helpers
 * choose the app's directory on external storage when it is mounted and the write permission is
 * held, and otherwise fall back to internal storage.
 */
package com.pelnemex.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储路径工具类
 */
public class StoragePath {

    /**
     * Stays null when there is no mounted primary and the map has no EXTERNAL_STORAGE entry.
     */
    private static String externalStorage;//外存

    /**
     * The getter hands out this list itself, so a change made by one caller is seen by every
     * other.
     */
    private static List<String> secondaryStorages = new ArrayList<>();   //辅助存储(可能是扩展存储），如sd卡

    /**
     * Holds the external root first, then the secondaries, in the order registerStorage adds them;
     * only the debug report reads it.
     */
    private static List<String> allStorages = new ArrayList<>();    //所有存储

    /**
     * Keys are "EXTERNAL_STORAGE" and "SECONDARY_STORAGE", and each key is present only when
     * discovery produced at least one path for it.
     */
    private static Map<String, List<String>> storageMap;

    static {
        String primaryStorage = null;
        // primaryStorage stays null when storage is not mounted, which makes registerStorage fall
        // back to the map's first EXTERNAL_STORAGE entry.
        if (isExternalMounted()) {
            primaryStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        storageMap = discoverStorageMap();

        registerStorage(primaryStorage, storageMap);
    }

    public static String getExternalStorage() {
        return externalStorage;
    }

    public static List<String> getSecondaryStorages() {
        return secondaryStorages;
    }

    public static String getStorageDebugInfo(Context ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append("Brand: ").append(Build.BRAND);
        sb.append(", Model: ").append(Build.MODEL);
        sb.append(", SDKVersionName: ").append(Build.VERSION.RELEASE);
        Map<String, String> env = System.getenv();
        sb.append("\nEMULATED_STORAGE_TARGET: " + env.get("EMULATED_STORAGE_TARGET"));
        sb.append("\nEXTERNAL_STORAGE: " + env.get("EXTERNAL_STORAGE"));
        sb.append("\nSECONDARY_STORAGE: " + env.get("SECONDARY_STORAGE"));
        sb.append("\n/storage/emulated/0 exist: " + (new File("/storage/emulated/0")).exists());
        sb.append("\nExternalStorageDirectory: " + Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("\nExternalStorage: " + externalStorage);
        sb.append("\nSecondaryStorage: " + secondaryStorages.toString());

        for (String path : allStorages) {
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                // Reports each root's existence, writability and entry count; "null" means the
                // path could not be listed.
                sb.append("\n").append(path).append(" exit:" + f.exists()).append(" canWrite:" + f.canWrite()).append(" subFiles:").append(f.list() == null ? "null" : f.list().length);
            }
        }
        sb.append("\nStorageMap: " + storageMap.toString());

        //读取文件系统信息
        MountInfo mountInfo = new MountInfo();
        mountInfo.readMounts();
        List<String> mountInfos = mountInfo.getMountLines();
        if (mountInfos != null) {
            sb.append("\ncat /proc/mounts: " + mountInfos.toString());
        }
        sb.append("\nmount log: " + mountInfo.getSummary());

        // Both calls create the Cache and Logs subdirectories as a side effect if they are
        // missing.
        sb.append("\nCACHE_DIR: " + StoragePath.getCacheSubdir(ctx, "Cache").getAbsolutePath());
        sb.append("\nLOG_DIR: " + StoragePath.getFilesSubdir(ctx, "Logs").getAbsolutePath());

        return sb.toString();
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount is treated as not mounted.
     */
    public static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Fills EXTERNAL_STORAGE from the first source that works, in this order:
     * $EMULATED_STORAGE_TARGET/0 if it exists, then /storage/emulated/0 if it exists, then
     * $EXTERNAL_STORAGE. For example, EMULATED_STORAGE_TARGET=/storage/emulated with
     * /storage/emulated/0 present yields ["/storage/emulated/0"], and the later checks are
     * skipped.
     */
    private static Map<String, List<String>> discoverStorageMap() {
        Map<String, String> env = System.getenv();

        Map<String, List<String>> storageMap = new HashMap<String, List<String>>();
        List<String> storage = null;

        String EMULATED_STORAGE_TARGET = env.get("EMULATED_STORAGE_TARGET");
        if (!TextUtils.isEmpty(EMULATED_STORAGE_TARGET)) {
            File f = new File(EMULATED_STORAGE_TARGET + File.separator + "0");
            if (f.exists()) {
                // Arrays.asList gives a fixed-size list, which is only read afterwards.
                storage = Arrays.asList(f.getAbsolutePath());
                storageMap.put("EXTERNAL_STORAGE", storage);
            }
        }

        if (!storageMap.containsKey("EXTERNAL_STORAGE")) {
            File f = new File("/storage/emulated/0");
            if (f.exists()) {
                storage = Arrays.asList(f.getAbsolutePath());
                storageMap.put("EXTERNAL_STORAGE", storage);
            }
        }

        if (!storageMap.containsKey("EXTERNAL_STORAGE")) {
            String EXTERNAL_STORAGE = env.get("EXTERNAL_STORAGE");
            if (!TextUtils.isEmpty(EXTERNAL_STORAGE)) {
                // Once EXTERNAL_STORAGE is set in the environment, an entry is always made. It is
                // the path as given if that exists, else its symlink-resolved form if that exists,
                // else the raw string even though nothing is there. getCanonicalFile throwing also
                // falls back to the raw string.
                storage = new ArrayList<String>();
                try {
                    File f = new File(EXTERNAL_STORAGE);
                    File canonical = f.getCanonicalFile();

                    if (f.exists()) {
                        storage.add(f.getAbsolutePath());
                    } else if (canonical.exists()) {
                        storage.add(canonical.getAbsolutePath());
                    } else {
                        storage.add(EXTERNAL_STORAGE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    storage.add(EXTERNAL_STORAGE);
                }
                storageMap.put("EXTERNAL_STORAGE", storage);
            }
        }

        if (env.containsKey("SECONDARY_STORAGE")) {
            String SECONDARY_STORAGE = env.get("SECONDARY_STORAGE");
            // The value is colon-separated, and only entries that exist and can be listed are
            // kept. For example, "/storage/sdcard1:/storage/usbotg" with just the first readable
            // gives ["/storage/sdcard1"]; if no entry survives, the key is not added.
            String[] paths = SECONDARY_STORAGE.split(":");
            storage = new ArrayList<String>();
            for (String p : paths) {
                if (!TextUtils.isEmpty(p)) {
                    File f = new File(p);
                    if (f.exists() && f.listFiles() != null) {
                        storage.add(p);
                    }
                }
            }
            if (storage.size() > 0) {
                storageMap.put("SECONDARY_STORAGE", storage);
            }
        }

        /*
         * Android 6 及以上若没有可用的 SECONDARY_STORAGE，则从挂载信息中补充
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays true when there is no SECONDARY_STORAGE entry or none of its paths exists, and
            // only then is the /proc/mounts scan done.
            boolean isNeedSecondary_Storage = true;
            storage = storageMap.get("SECONDARY_STORAGE");
            if (storage != null) {
                if (storage.size() > 0) {
                    for (String p : storage) {
                        File f = new File(p);
                        if (f.exists()) {
                            isNeedSecondary_Storage = false;
                            break;
                        }
                    }
                }
            }

            if (isNeedSecondary_Storage) {
                MountInfo mountInfo = new MountInfo();
                // readMounts() is called before getCardMounts() here, the same order used in
                // getStorageDebugInfo before getMountLines() and getSummary().
                mountInfo.readMounts();
                List<String> mountInfos = mountInfo.getCardMounts();
                // This local shadows the static field of the same name. It is null when no
                // EXTERNAL_STORAGE entry was found, and removing null from the list then changes
                // nothing.
                String externalStorage = storageMap.containsKey("EXTERNAL_STORAGE") ? storageMap.get("EXTERNAL_STORAGE").get(0) : null;
                if (mountInfos != null) {
                    // Drops the external storage path so it is not listed again as secondary; this
                    // edits the list returned by getCardMounts().
                    mountInfos.remove(externalStorage);
                    if (mountInfos.size() > 0) {
                        List<String> storageSecondary = new ArrayList<String>();
                        for (String path : mountInfos) {
                            File f = new File(path);
                            // Applies the same filter as for the environment list: the mount point
                            // must exist and be listable.
                            if (f.exists() && f.listFiles() != null) {
                                storageSecondary.add(path);
                            }
                        }
                        if (storageSecondary.size() > 0) {
                            // Replaces any environment-derived entry, none of whose paths existed
                            // at the check above.
                            storageMap.put("SECONDARY_STORAGE", storageSecondary);
                        }
                    }
                }
            }
        }

        return storageMap;
    }

    /**
     * There are three cases for the external root. With no primary, or with a primary that is also
     * listed as secondary, it takes the map's first EXTERNAL_STORAGE entry; otherwise it takes the
     * primary. For example, primary /storage/sdcard1, secondaries [/storage/sdcard1] and external
     * [/storage/emulated/0] give externalStorage /storage/emulated/0 and allStorages
     * [/storage/emulated/0, /storage/sdcard1]. Entries are appended, so this relies on a single
     * call from the static initializer.
     */
    private static void registerStorage(String primaryStorage, Map<String, List<String>> storageMap) {
        List<String> externalStorages = storageMap.get("EXTERNAL_STORAGE");
        List<String> secondaryStorages = storageMap.get("SECONDARY_STORAGE");

        if (TextUtils.isEmpty(primaryStorage)) {
            if (externalStorages != null && externalStorages.size() > 0) {
                allStorages.add(externalStorages.get(0));
                externalStorage = externalStorages.get(0);
            }
        } else {
            //判断主存储是否是辅存储，如果是，则自己判断
            if (secondaryStorages != null && secondaryStorages.contains(primaryStorage)) {
                if (externalStorages != null && externalStorages.size() > 0) {
                    allStorages.add(externalStorages.get(0));
                    externalStorage = externalStorages.get(0);
                }
            } else {
                allStorages.add(primaryStorage);
                externalStorage = primaryStorage;
            }
        }

        //加入扩展(辅助)存储
        if (secondaryStorages != null && secondaryStorages.size() > 0) {
            allStorages.addAll(secondaryStorages);
            // The local of the same name shadows the static list, so the field is reached through
            // the class name.
            StoragePath.secondaryStorages.addAll(secondaryStorages);
        }
    }

    public static File getCacheDir(Context context) {
        return getCacheDirectory(context, true);
    }

    /**
     * Chooses the directory in three steps. First the app's external cache, when preferExternal is
     * set, the state is MEDIA_MOUNTED, WRITE_EXTERNAL_STORAGE is granted and the directory exists
     * or can be made. Next context.getCacheDir(). Last a /data/data/<package>/cache/ path that is
     * neither checked nor created. An exception while reading the state counts as not mounted.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasWritePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w("StoragePath", "Can't define system cache directory! " + cacheDirPath + " will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Get specified subdirectory of cache directory. If subdirectory doesn't exist - create it. If creation failed or directory isn't created then cache directory will be returned.
     *
     * @param subdirectory Subdirectory to create
     * @return Returns specified subdirectory of cache directory. If subdirectory doesn't exist - create it. If creation failed or directory isn't created then cache directory will be returned.
     */
    public static File getCacheSubdir(Context context, String subdirectory) {
        File cacheDir = getCacheDir(context);
        File subdir = new File(cacheDir, subdirectory);
        // mkdir creates one level only, so a subdirectory such as "a/b" is made only when "a"
        // already exists.
        if (subdir.exists() || subdir.mkdir()) {
            cacheDir = subdir;
        }
        return cacheDir;
    }

    /**
     * Returns application cache directory on external storage.
     * Cache directory will be /Android/data/[package_name]/cache/
     */
    private static File getExternalCacheDir(Context context) {
        // Built from Environment's external directory, not from the discovered externalStorage
        // field. The .nomedia file is written only when the directory is newly created, and
        // failing to write it still returns the directory.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.w("StoragePath", "Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i("StoragePath", "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    public static File getFilesDir(Context context) {
        return getFilesDirectory(context, true);
    }

    /**
     * Follows the same three-step choice as getCacheDirectory, ending with an unchecked
     * /data/data/<package>/files/ path.
     */
    public static File getFilesDirectory(Context context, boolean preferExternal) {
        File appFilesDir = null;
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasWritePermission(context)
                ) {
            appFilesDir = getExternalFilesDir(context);
        }
        if (appFilesDir == null) {
            appFilesDir = context.getFilesDir();
        }
        if (appFilesDir == null) {
            String filesDirPath = "/data/data/" + context.getPackageName() + "/files/";
            Log.w("StoragePath", "Can't define system files directory! " + filesDirPath + " will be used.");
            appFilesDir = new File(filesDirPath);
        }
        return appFilesDir;
    }

    public static File getFilesSubdir(Context context, String subdirectory) {
        File filesDir = getFilesDir(context);
        File subdir = new File(filesDir, subdirectory);
        // As in getCacheSubdir, only one mkdir level is made; when it fails the files root is
        // returned instead of the subdirectory.
        if (subdir.exists() || subdir.mkdir()) {
            filesDir = subdir;
        }
        return filesDir;
    }

    private static File getExternalFilesDir(Context context) {
        // Mirrors getExternalCacheDir for Android/data/<package>/files; null means the directory
        // could not be created.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appFilesDir = new File(new File(dataDir, context.getPackageName()), "files");
        if (!appFilesDir.exists()) {
            if (!appFilesDir.mkdirs()) {
                Log.w("StoragePath", "Unable to create external files directory");
                return null;
            }
            try {
                new File(appFilesDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i("StoragePath", "Can't create \".nomedia\" file in application external files directory");
            }
        }
        return appFilesDir;
    }

    private static boolean hasWritePermission(Context context) {
        // Passes when either the current IPC caller or the app itself holds
        // WRITE_EXTERNAL_STORAGE.
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
