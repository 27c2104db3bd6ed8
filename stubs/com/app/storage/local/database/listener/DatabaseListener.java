/*
 * Stand-in for the storage library's database hooks: told with the open database when it is
 * created or upgraded.
 */
package com.app.storage.local.database.listener;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseListener {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db);
}
