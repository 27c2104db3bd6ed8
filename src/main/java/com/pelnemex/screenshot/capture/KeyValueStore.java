package com.pelnemex.screenshot.capture;

import android.content.Context;

import com.ali.fixHelper;
import com.pelnemex.screenshot.GlobalApplication;

public class KeyValueStore {

    static {
        fixHelper.fixfunc(new int[]{775, 776, 777, 778});
    }

    public static KeyValueStore getInstance() {
        return InstanceHolder.instance;
    }

    private Context context;

    /**
     * Reads the application context once, when the holder first loads, so GlobalApplication must
     * already hold it. Every value is addressed by key plus subKey.
     */
    private KeyValueStore() {
        context = GlobalApplication.getAppContext();
    }

    public native void putString(String key, String subKey, String value);

    public native void putLong(String key, String subKey, long value);

    public native String getString(String key, String subKey, String defValue);

    public native long getLong(String key, String subKey, long defValue);

    private static class InstanceHolder {
        public static final KeyValueStore instance = new KeyValueStore();
    }
}
