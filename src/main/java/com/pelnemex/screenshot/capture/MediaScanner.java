/*
 * Has one file indexed by the media scanner: the constructor connects, onMediaScannerConnected
 * scans the path, and onScanCompleted disconnects. In privacy mode the connection is created but
 * never connected, so no scan happens.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection;

    private String filePath;

    static {
        fixHelper.fixfunc(new int[]{747, 748, 749});
    }

    public MediaScanner(Context context, String filePath) {
        this.filePath = filePath;
        this.connection = new MediaScannerConnection(context, this);
        // privacy mode keeps the app's pictures out of the media store, so other galleries don't list them
        if (AppSettings.isPrivacyModel(context)) {
            return;
        }
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // Runs once connect() has succeeded; a null MIME type leaves the type for the scanner to
        // work out from the file.
        connection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        disconnect();
    }

    public void disconnect() {
        connection.disconnect();
    }
}
