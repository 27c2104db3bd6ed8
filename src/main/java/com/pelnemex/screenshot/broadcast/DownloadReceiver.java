/*
 * Reacts to download broadcasts. A notification click opens the system downloads list. Any other
 * broadcast carrying a download id looks that download up and, if it finished successfully, opens
 * its file. onReceive stores the DownloadManager in a field, reads the local URI and maps the
 * file's extension to a wildcard MIME type with getMimeType. It then hands the id and type to
 * startDownload, which sends a PendingIntent built by createPendingIntent. The extension table is
 * filled once in the static initializer, before any lookup can run.
 */
package com.pelnemex.screenshot.broadcast;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

import java.io.File;
import android.database.Cursor;
import android.net.Uri;

/**
 * 下载过程的广播接收
 */
public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Rows of extension with leading dot and MIME type; null until initMimeTypes runs from the
     * static block.
     */
    private static String[][] mimeTypes = null;
    /**
     * Set at the start of every onReceive; createPendingIntent reads it, so it must not be called
     * before onReceive has run on this instance.
     */
    private DownloadManager downloadManager;

    static {
        fixHelper.fixfunc(new int[]{2168, 2169, 2170});
        initMimeTypes();
    }

    private static String getMimeType(File file) {
        String type = "*/*";
        String filename = file.getName();
        int dotIndex = filename.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String extension = filename.substring(dotIndex, filename.length()).toLowerCase();
        if (extension == "") return type;
        for (int i = 0; i < mimeTypes.length; i++) {
            if (extension.equals(mimeTypes[i][0]))
                type = mimeTypes[i][1];
        }

        return type;
    }

    // Extension to MIME type table used by getMimeType
    static void initMimeTypes() {
        mimeTypes = new String[][]{{".3gp", "video/*"}, {".apk", "application/*"}, {".asf", "video/*"}, {".avi", "video/*"},
                {".bin", "application/*"}, {".bmp", "image/*"}, {".c", "text/*"}, {".class", "application/*"},
                {".conf", "text/*"}, {".cpp", "text/*"}, {".doc", "application/*"}, {".docx", "application/*"},
                {".xls", "application/*"}, {".xlsx", "application/*"}, {".exe", "application/*"}, {".gif", "image/*"},
                {".gtar", "application/*"}, {".gz", "application/*"}, {".h", "text/*"}, {".htm", "text/*"},
                {".html", "text/*"}, {".jar", "application/*"}, {".java", "text/*"}, {".jpeg", "image/*"},
                {".jpg", "image/*"}, {".js", "application/*"}, {".log", "text/*"}, {".m3u", "audio/*"},
                {".m4a", "audio/*"}, {".m4b", "audio/*"}, {".m4p", "audio/*"}, {".m4u", "video/*"}, {".m4v", "video/*"},
                {".mov", "video/*"}, {".mp2", "audio/*"}, {".mp3", "audio/*"}, {".mp4", "video/*"},
                {".mpc", "application/*"}, {".mpe", "video/*"}, {".mpeg", "video/*"}, {".mpg", "video/*"},
                {".mpg4", "video/*"}, {".mpga", "audio/*"}, {".msg", "application/*"}, {".ogg", "audio/*"},
                {".pdf", "application/*"}, {".png", "image/*"}, {".pps", "application/*"}, {".ppt", "application/*"},
                {".pptx", "application/*"}, {".prop", "text/*"}, {".rc", "text/*"}, {".rmvb", "video/*"},
                {".rtf", "application/*"}, {".sh", "text/*"}, {".tar", "application/*"}, {".tgz", "application/*"},
                {".txt", "text/*"}, {".wav", "audio/*"}, {".wma", "audio/*"}, {".wmv", "video/*"},
                {".wps", "application/*"}, {".xml", "text/*"}, {".z", "application/*"}, {".zip", "application/*"},
                {"", "*/*"}};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched on each broadcast because a receiver only gets a Context through onReceive.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            // FLAG_ACTIVITY_NEW_TASK is required because the receiver's Context is not an
            // Activity.
            context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // Falls back to -1 when the broadcast has no download id extra.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Try-with-resources closes the cursor on every path; only a first row whose status is
        // successful leads to opening the file.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
                String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                // The local URI is parsed only to get a file name for the MIME lookup; the file
                // itself is opened through the content URI in createPendingIntent.
                startDownload(context, id, getMimeType(new File(Uri.parse(local).getPath())));
            }
        }
    }

    public void startDownload(Context context, long id, String type) {
        // Opens the finished file with the viewer for its type.
        try {
            // The download id doubles as the PendingIntent request code, truncated to int by the
            // cast; a canceled PendingIntent is only logged.
            createPendingIntent(context, (int) id, id, type).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public PendingIntent createPendingIntent(Context context, int nid, long downloadId, String type) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read the DownloadManager
        // content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_UPDATE_CURRENT refreshes the intent of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE keeps it from being altered by whoever receives it.
        return PendingIntent.getActivity(context, nid, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
