/*
 * Stand-in for the support library's NotificationCompat: its Builder hands on to the framework's
 * Notification.Builder (on a channel of its own where the system needs one).
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

    public static class Builder {
        final Notification.Builder builder;

        public Builder(Context context) {
            // Unlike the support library's Builder(Context), which sets no channel, this stub on
            // API 26 and up creates a low-importance channel "app", named by the package name, and
            // builds on it.
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel("app", context.getPackageName(), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, "app");
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public Builder clearActions() {
            builder.setActions();
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
