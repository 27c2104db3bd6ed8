/*
 * Does for the internal image store what ContentChangeObserver does for the external one. Each
 * change posts UriChangeRunnable to the handler, and that runnable calls
 * ContentChangeObserver.sendLatest on the internal content Uri. It therefore shares the same
 * screenshot filter and the same lastPath check, so a file seen by either observer is sent only
 * once.
 */
package com.pelnemex.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.ali.fixHelper;
import android.provider.MediaStore;

public class UriChangeObserver extends ContentObserver {
    Context context;
    Handler handler;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2953, 1});
    }

    static class UriChangeRunnable implements Runnable {
        final UriChangeObserver observer;

        static {
            fixHelper.fixfunc(new int[]{583, 1});
        }

        UriChangeRunnable(UriChangeObserver observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            ContentChangeObserver.sendLatest(observer.context, observer.handler, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        }

    }

    public UriChangeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The lookup runs later on the handler's thread rather than inside the callback.
        handler.post(new UriChangeRunnable(this));
    }
}
