package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelnemex.storage.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves pictures under the save path.
 */
public class BitmapSaver {

    /** Tells whether a picture was saved (onSuccess) or not (onFailure). */
    public interface SaveListener {
        void onSuccess();

        void onFailure();
    }

    /** Tells whether a picture loaded (onLoaded) or failed to load (onLoadFailed). */
    public interface ImageLoadListener {
        void onLoaded();

        void onLoadFailed();
    }

    /**
     * Returns the saved file's path, or "" when saving fails. The file goes under the save path
     * (the cache folder when isOnlySave: kept only for the moment), as PNG or, with save type 1,
     * JPEG, named name or "Screenshot_<date>_<time>", made unique; notify has it scanned.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, boolean isOnlySave, String name, boolean notify) {
        String dir = isOnlySave ? StorageUtil.appDir : AppSettings.getSavePath(context);
        boolean jpeg = AppSettings.getSaveType(context) == 1;
        if (TextUtils.isEmpty(name)) {
            name = "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
        if (bitmap == null || !StorageUtil.ensureDirectory(dir)) {
            return "";
        }
        String path = PathUtils.uniqueFile(new File(dir, name + (jpeg ? ".jpg" : ".png")));
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            saved = bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!saved) {
            new File(path).delete();
            return "";
        }
        if (notify && !isOnlySave) {
            new MediaScanner(context.getApplicationContext(), path);
        }
        return path;
    }
}
