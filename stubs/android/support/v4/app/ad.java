/*
 * Stand-in for the support library's NotificationCompat: d is its builder, over the framework's
 * Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class ad {

    public static class d {
        final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }
    }
}
