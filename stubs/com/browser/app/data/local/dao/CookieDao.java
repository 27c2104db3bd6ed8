/*
 * Stand-in for the browser library's cookie store: the cookie string kept for each address, in
 * SQLite.
 */
package com.browser.app.data.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CookieDao extends SQLiteOpenHelper {

    public static class Cookie {
        private final String cookie;

        Cookie(String cookie) {
            this.cookie = cookie;
        }

        public String getCookie() {
            return cookie;
        }
    }

    public CookieDao(Context context) {
        super(context, "cookies.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cookies (url TEXT PRIMARY KEY, cookie TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cookie string stored for the address; its cookie is null when none is stored. */
    public Cookie findByUrl(String url) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query("cookies", new String[]{"cookie"}, "url = ?", new String[]{url}, null, null, null)) {
            return new Cookie(c.moveToFirst() ? c.getString(0) : null);
        }
    }

    public void save(String url, String cookie) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("cookie", cookie);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insertWithOnConflict("cookies", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
