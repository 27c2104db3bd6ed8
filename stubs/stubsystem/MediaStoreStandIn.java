/*
 * Stand-in for the system's media store (authority "media"): each call ("scan_file <path>") is
 * recorded in calls; the rows inserted under a volume's images (content://media/<volume>/...)
 * are kept in SQLite, queries are answered from them, and each insert notifies the observers of
 * the new row's address. Install it in Robolectric with
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
package stubsystem;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStoreStandIn extends ContentProvider {
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private SQLiteDatabase rows;

    @Override
    public boolean onCreate() {
        rows = SQLiteDatabase.create(null);
        rows.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, volume TEXT, " + MediaStore.Images.Media.DATA + " TEXT, "
                + MediaStore.Images.Media.DISPLAY_NAME + " TEXT, " + MediaStore.Images.Media.MIME_TYPE + " TEXT, "
                + MediaStore.Images.Media.DATE_ADDED + " INTEGER)");
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        calls.add(method + " " + arg);
        return new Bundle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = uri.getPathSegments().get(0);
        for (int i = 1; i < all.length; i++) {
            all[i] = args[i - 1];
        }
        return rows.query("images", projection, "volume = ?" + (selection == null ? "" : " AND (" + selection + ")"),
                all, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", uri.getPathSegments().get(0));
        Uri inserted = ContentUris.withAppendedId(uri, rows.insert("images", null, row));
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
