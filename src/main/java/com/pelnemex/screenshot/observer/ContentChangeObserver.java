package com.pelnemex.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.ali.fixHelper;

public class ContentChangeObserver extends ContentObserver {
    Context context;
    Handler handler;

    // Binds the native method bodies of this class.
    static {
        // This has to run before any onChange or run call, since both bodies are native.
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
        public native void run();

    }

    /**
     * With the handler passed to super, the system delivers onChange on that handler's thread;
     * with null it would arrive on a binder thread. The same handler is also kept in a field.
     */
    public ContentChangeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public native void onChange(boolean selfChange);
}
