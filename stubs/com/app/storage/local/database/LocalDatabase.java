/*
 * Stand-in for the storage library's database: bookmarks, searches and grid entries kept in
 * SQLite. A context that is a DatabaseListener is told when the database is created or upgraded.
 */
package com.app.storage.local.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.storage.local.database.listener.DatabaseListener;
import com.app.storage.local.model.Page;
import com.app.storage.local.model.TaskRecord;

import java.util.ArrayList;
import java.util.List;

public class LocalDatabase extends SQLiteOpenHelper {
    public static final String BOOKMARKS = "bookmarks";
    public static final String SEARCHES = "searches";
    static final String APPS = "apps";
    private final DatabaseListener listener;

    public LocalDatabase(Context context) {
        super(context, "local.db", null, 1);
        listener = context instanceof DatabaseListener ? (DatabaseListener) context : null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{BOOKMARKS, SEARCHES, APPS}) {
            db.execSQL("CREATE TABLE " + table
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, folder TEXT)");
        }
        if (listener != null) {
            listener.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (listener != null) {
            listener.onUpgrade(db);
        }
    }

    /** The pages of a table whose title or address holds word (all when word is null). */
    public List<Page> pages(String table, String word) {
        List<Page> list = new ArrayList<>();
        String like = "%" + (word == null ? "" : word) + "%";
        try (Cursor c = getReadableDatabase().query(table, null, "title LIKE ? OR url LIKE ?",
                new String[]{like, like}, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new Page(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        close();
        return list;
    }

    /** Adds the page when its id is 0, else updates it. */
    public void save(String table, Page page) {
        ContentValues values = new ContentValues();
        values.put("title", page.getTitle());
        values.put("url", page.getUrl());
        values.put("folder", page.getFolder());
        SQLiteDatabase db = getWritableDatabase();
        if (page.getId() == 0) {
            db.insert(table, null, values);
        } else {
            db.update(table, values, "_id = ?", new String[]{String.valueOf(page.getId())});
        }
        close();
    }

    public void delete(String table, long id) {
        getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id)});
        close();
    }

    public List<TaskRecord> tasks() {
        List<TaskRecord> list = new ArrayList<>();
        for (Page page : pages(APPS, null)) {
            list.add(new TaskRecord(String.valueOf(page.getId()), page.getTitle(), page.getUrl()));
        }
        return list;
    }

    /** Adds the entry when its id is null, else updates it. */
    public void save(TaskRecord task) {
        save(APPS, new Page(task.getId() == null ? 0 : Long.parseLong(task.getId()), task.getName(), task.getUrl(), ""));
    }

    public void delete(TaskRecord task) {
        delete(APPS, Long.parseLong(task.getId()));
    }
}
