/*
 * Stand-in for the support library's NotificationCompat: d is its builder, over the framework's
 * Notification.Builder (on a channel of its own where the system needs one). a(int) small icon,
 * a(CharSequence) title, b(CharSequence) text, a(int, int, boolean) progress, a(PendingIntent)
 * content intent, a(boolean) ongoing, a(int, CharSequence, PendingIntent) adds an action, c()
 * clears the actions, a() builds.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class ad {

    public static class d {
        final Notification.Builder builder;

        public d(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel("app", context.getPackageName(), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, "app");
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d a(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public d a(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public d a(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public d c() {
            builder.setActions();
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
