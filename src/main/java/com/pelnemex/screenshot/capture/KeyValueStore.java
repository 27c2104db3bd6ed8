/*
 * Lazily created singleton that reads and writes string and long values in SharedPreferences; key
 * chooses the preferences file and subKey the entry in it. Writes use apply(), so they return
 * before the data reaches disk, unlike the commit() writes in AppSettings.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;

import com.ali.fixHelper;
import com.pelnemex.screenshot.GlobalApplication;

public class KeyValueStore {

    static {
        fixHelper.fixfunc(new int[]{775, 776, 777, 778});
    }

    public static KeyValueStore getInstance() {
        // InstanceHolder loads only on the first call, so the single instance is built then, once,
        // under the JVM's class-initialization locking.
        return InstanceHolder.instance;
    }

    private Context context;

    private KeyValueStore() {
        // The context is fetched once and used for every later read and write.
        context = GlobalApplication.getAppContext();
    }

    public void putString(String key, String subKey, String value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(subKey, value).apply();
    }

    public void putLong(String key, String subKey, long value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putLong(subKey, value).apply();
    }

    public String getString(String key, String subKey, String defValue) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(subKey, defValue);
    }

    public long getLong(String key, String subKey, long defValue) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getLong(subKey, defValue);
    }

    private static class InstanceHolder {
        public static final KeyValueStore instance = new KeyValueStore();
    }
}
