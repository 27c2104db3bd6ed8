/*
 * Resolves the app's directories once, in a static initializer, and offers file helpers to make a
 * directory, copy a file under a non-clashing name, and recursively delete old files. storagePath
 * tries external storage, then the first secondary storage, then the app's files directory.
 * appDir, logsDir and cacheDir come from the app's cache directory, a "Logs" subdirectory of
 * files, and the files directory. AppSettings builds its default save path from cacheDir.
 */
package com.pelnemex.screenshot.capture;

import android.text.TextUtils;

import com.pelnemex.screenshot.GlobalApplication;
import com.pelnemex.storage.PathUtils;
import com.pelnemex.storage.StoragePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtil {
    private static String TAG = "StorageUtil";

    public static String storagePath = StoragePath.getExternalStorage();

    public static String appDir;
    public static String logsDir;
    public static String cacheDir;

    static {
        if (TextUtils.isEmpty(storagePath) && StoragePath.getSecondaryStorages().size() > 0) {
            storagePath = StoragePath.getSecondaryStorages().get(0);
        }

        if (TextUtils.isEmpty(storagePath)) {
            storagePath = StoragePath.getFilesDir(GlobalApplication.getAppContext()).getAbsolutePath();
        }

        appDir = StoragePath.getCacheDir(GlobalApplication.getAppContext()).getAbsolutePath();
        logsDir = StoragePath.getFilesSubdir(GlobalApplication.getAppContext(), "Logs").getAbsolutePath();
        cacheDir = StoragePath.getFilesDir(GlobalApplication.getAppContext()).getAbsolutePath();
    }

    /**
     * Parent directories are created too. The result is true only if the path exists and is
     * writable afterwards, whatever mkdirs returned; a writable regular file at the path also
     * gives true.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.exists() && dir.canWrite();
    }

    /**
     * Copies the source into destDir under its own name, or under PathUtils.uniqueFile's variant
     * when that name is taken, and returns the new path. It returns null if the source is missing
     * or a directory, destDir can't be made, the file can't be created, or reading or writing
     * fails.
     */
    public static String copyFile(String sourcePath, String destDir) {
        File sourceFile = new File(sourcePath);

        if (!sourceFile.exists() || sourceFile.isDirectory()) {
            return null;
        }

        InputStream is = null;
        OutputStream os = null;
        File created = null;

        try {
            is = new FileInputStream(sourceFile);

            File destDirFile = new File(destDir);
            if (!destDirFile.exists()) {
                if (!destDirFile.mkdirs()) {
                    return null;
                }
            }

            String destPath = PathUtils.joinPath(destDir, sourceFile.getName());

            // 目标已存在时取一个不重复的文件名
            destPath = PathUtils.uniqueFile(new File(destPath));

            File destFile = new File(destPath);
            // createNewFile returns false if the name is taken after uniqueFile chose it, so null
            // is returned rather than overwriting another file.
            if (!destFile.createNewFile()) {
                return null;
            }
            // Set only once this method has created the file, so the cleanup below never deletes a
            // file that existed before.
            created = destFile;

            os = new FileOutputStream(destFile);

            int bufferSize = 100 * 1024;
            byte[] bytes = new byte[bufferSize];
            int length;

            // read may fill less than the 100 KB buffer, so only length bytes are written each
            // pass.
            while ((length = is.read(bytes, 0, bufferSize)) != -1) {
                os.write(bytes, 0, length);
            }

            return destPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, including the early returns inside the try.
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // reached only after a failed copy: its partial file goes
        if (created != null) created.delete();
        return null;
    }

    public static boolean deleteExpiredFiles(String path, long expiredDays) {
        // A null or empty path returns false without touching the disk.
        if (TextUtils.isEmpty(path)) return false;
        return deleteExpiredFiles(new File(path), expiredDays);
    }

    /**
     * Walks depth first, deleting children before their parent so that an emptied directory can go
     * too, since File.delete fails on a non-empty one. The result covers only the top file: true
     * if it was deleted or never existed. Children's results are ignored.
     */
    public static boolean deleteExpiredFiles(File file, long expiredDays) {
        boolean deleted = false;

        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteExpiredFiles(f, expiredDays);
                    }
                }
            }

            if (System.currentTimeMillis() - file.lastModified() > expiredDays && file.canWrite()) {
                try {
                    deleted = file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            deleted = true;
        }

        return deleted;
    }
}
