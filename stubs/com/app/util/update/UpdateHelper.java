/*
 * Stand-in for the update library's installer: hands a downloaded apk to the system installer
 * with an install intent naming the file.
 */
package com.app.util.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class UpdateHelper {
    private final Context context;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    public void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
