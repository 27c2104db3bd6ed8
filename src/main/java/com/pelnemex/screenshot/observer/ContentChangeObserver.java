/*
 * Watches the external image store and, after each change, sends the main handler a MSG_URI
 * carrying the file Uri of the newest image when that image passes the screenshot filter. onChange
 * only posts ContentChangeRunnable, so the query runs on the handler's thread rather than inside
 * the observer callback. sendLatest and latest are shared with UriChangeObserver.
 * AppConstants.lastPath is the state they share, so a given file is sent once.
 */
package com.pelnemex.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.ali.fixHelper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.fragment.MainFragmentActivity;
import java.io.File;
import java.util.Locale;

public class ContentChangeObserver extends ContentObserver {
    Context context;
    Handler handler;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2947, 1});
    }

    static class ContentChangeRunnable implements Runnable {
        final ContentChangeObserver observer;

        static {
            fixHelper.fixfunc(new int[]{2094, 1});
        }

        ContentChangeRunnable(ContentChangeObserver observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            // Always queries the external store, whichever Uri the change was reported for.
            sendLatest(observer.context, observer.handler, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

    }

    public ContentChangeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored. Every change posts a fresh lookup.
        handler.post(new ContentChangeRunnable(this));
    }

    /**
     * Sends handler MSG_URI with the file Uri of latest(context, uri), when there is one.
     */
    static void sendLatest(Context context, Handler handler, Uri uri) {
        String path = latest(context, uri);
        // Sends nothing when latest finds no new screenshot.
        if (path != null) {
            handler.obtainMessage(MainFragmentActivity.MSG_URI, Uri.fromFile(new File(path))).sendToTarget();
        }
    }

    /**
     * The newest picture under uri when it is a screenshot not saved by this app nor handed on
     * before, else null.
     */
    private static String latest(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor or an empty result gives a null path. Sorting by date added, newest
            // first, makes the first row the latest image.
            String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            // Example: a newest path ending in "Screenshots/Screenshot_1.png" contains
            // "screenshot" once lowercased and passes the check. A second change report for the
            // same file matches lastPath and gives null. Files under the app's own save folder are
            // skipped too.
            if (path == null || !path.toLowerCase(Locale.US).contains("screenshot") || path.equals(AppConstants.lastPath)
                    || path.startsWith(AppSettings.getSavePath(context))) {
                return null;
            }
            // Recorded before returning, so repeated change events for the same file are sent only
            // once.
            AppConstants.lastPath = path;
            return path;
        }
    }
}
