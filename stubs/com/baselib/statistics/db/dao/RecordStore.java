/*
 * Stand-in for the statistics library's record store: run-time records in an SQLite table.
 */
package com.baselib.statistics.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baselib.statistics.db.model.RunTimeRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordStore extends SQLiteOpenHelper {

    public RecordStore(Context context) {
        super(context, "statistics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (mime_type TEXT, value INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(RunTimeRecord record) {
        ContentValues values = new ContentValues();
        values.put("mime_type", record.mimeType);
        values.put("value", record.value);
        values.put("time", record.time);
        getWritableDatabase().insert("records", null, values);
    }

    /** Replaces the record of the same kind and time, so one row follows a running session. */
    public void save(RunTimeRecord record) {
        getWritableDatabase().delete("records", "mime_type = ? AND time = ?",
                new String[]{record.mimeType, String.valueOf(record.time)});
        insert(record);
        close();
    }

    public List<RunTimeRecord> query(String selection, String[] selectionArgs) {
        List<RunTimeRecord> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("records", null, selection, selectionArgs, null, null, "time")) {
            while (c.moveToNext()) {
                list.add(new RunTimeRecord(c.getString(0), c.getLong(1), c.getLong(2)));
            }
        } finally {
            close();
        }
        return list;
    }
}
