package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Saves pictures under the save path.
 */
public class BitmapSaver {

    public interface SaveListener {
        void onSuccess();

        void onFailure();
    }

    public interface ImageLoadListener {
        void a();

        void b();
    }

    /**
     * Returns the saved file's path, or "" when saving fails.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, boolean isOnlySave, String name, boolean notify) {
        return "";
    }
}
