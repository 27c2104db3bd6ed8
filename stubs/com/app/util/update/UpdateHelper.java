/*
 * Stand-in for the update library's installer: hands a downloaded apk to the system installer.
 */
package com.app.util.update;

import android.content.Context;

public class UpdateHelper {
    private final Context context;

    public UpdateHelper(Context context) {
        this.context = context;
    }
}
