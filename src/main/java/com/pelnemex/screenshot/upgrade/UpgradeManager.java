/*
 * Asks a version service for the newest version when it is constructed. When the answer is newer
 * than the installed version, it offers the update in a WebDialog and, if the user accepts,
 * downloads the apk to savePath/apkName with a progress notification, then installs it.
 * DownloadCallback receives both the check answer and the download events, and the same callback
 * is passed to the UpdateInfo that does the download. The notification buttons send broadcasts
 * with ACTION and a "request" extra (1 install, 2 cancel, 3 retry) to downloadReceiver. The
 * receiver is unregistered once no more events can arrive. The constructor sets up the
 * notification builder and the receiver before the check starts, because the callbacks use both.
 */
package com.pelnemex.screenshot.upgrade;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.pelnemex.screenshot.ui.dialog.WebDialog;
import com.app.util.update.UpdateCallback;
import com.app.util.update.UpdateHelper;
import com.app.util.update.UpdateInfo;
import android.content.IntentFilter;
import android.os.Build;
import com.pelnemex.screenshot.GlobalApplication;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.network.PayloadBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;
import java.net.HttpURLConnection;

/**
 * 下载并安装
 */

public class UpgradeManager {
    /**
     * downloader starts null. Nested classes replace it through setDownloader and read it back
     * through downloaderOf.
     */
    private UpdateInfo downloader;

    private NotificationCompat.Builder notificationBuilder;

    /**
     * Folder the apk is downloaded into. apkPath joins it with apkName.
     */
    private String savePath = StorageUtil.appDir;
    private String apkName = "upgrade.apk";
    private boolean downloading = false;
    /**
     * A single id for every notification state, so each update replaces the previous notification.
     */
    private int notificationId = 106;
    /**
     * Action of the notification-button broadcasts. createPendingIntent limits them to this app's
     * package.
     */
    static final String ACTION = "com.pelnemex.screenshot.UPGRADE";
    /** Whether downloadReceiver is registered on context. */
    private boolean registered;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        static {
            fixHelper.fixfunc(new int[]{1915, 1});
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and does nothing. A retry is ignored while a download is
            // running. Retry acts on whatever downloader currently holds.
            int request = intent.getIntExtra("request", 0);
            if (request == 1) {
                installApk(UpgradeManager.this, apkPath());
            } else if (request == 2) {
                stopDownload(UpgradeManager.this);
            } else if (request == 3 && !isDownloading(UpgradeManager.this)) {
                downloaderOf(UpgradeManager.this).retry();
            }
        }
    };

    private Activity activity;
    private Context context;
    private NotificationManager notificationManager;

    private UpdateHelper installer;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{556, 557, 558, 559, 560, 561, 562, 563, 564, 565, 566});
    }

    /**
     * Static accessors let the nested static classes read and set this manager's private state.
     */
    static Context contextOf(UpgradeManager manager) {
        return manager.context;
    }

    static UpdateInfo setDownloader(UpgradeManager manager, UpdateInfo downloader) {
        manager.downloader = downloader;
        return downloader;
    }

    static void installApk(UpgradeManager manager, String installPath) {
        manager.installApk(installPath);
    }

    static UpdateInfo downloaderOf(UpgradeManager manager) {
        return manager.downloader;
    }

    static Activity activityOf(UpgradeManager manager) {
        return manager.activity;
    }

    static String savePathOf(UpgradeManager manager) {
        return manager.savePath;
    }

    static String apkNameOf(UpgradeManager manager) {
        return manager.apkName;
    }

    static UpdateHelper installerOf(UpgradeManager manager) {
        return manager.installer;
    }

    static int notificationIdOf(UpgradeManager manager) {
        return manager.notificationId;
    }

    static NotificationCompat.Builder notificationBuilderOf(UpgradeManager manager) {
        return manager.notificationBuilder;
    }

    static NotificationManager notificationManagerOf(UpgradeManager manager) {
        return manager.notificationManager;
    }

    static boolean isDownloading(UpgradeManager manager) {
        return manager.downloading;
    }

    static void stopDownload(UpgradeManager manager) {
        manager.stopDownload();
    }

    public UpgradeManager(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder must exist before any callback calls setDownloading or posts a notification.
        this.initNotifications();
        this.registerReceiver();
        this.installer = new UpdateHelper(context);
        // Runs last, so every field the callbacks use is set before the check can answer.
        this.initDownloader();
    }

    private void installApk(String installPath) {
        installer.install(installPath);
    }

    private void initDownloader() {
        // This first UpdateInfo only performs the version check. ConfirmClickListener replaces it
        // for the download.
        downloader = new UpdateInfo(context, new DownloadCallback(this));
        downloader.check("https://update.example/api/version", PayloadBuilder.buildVersionData());
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ACTION);
        // From this version on, the receiver is registered as not exported, so other apps cannot
        // send it broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, filter);
        }
        registered = true;
    }

    /**
     * Unregisters downloadReceiver once nothing more can come for this manager (no newer version,
     * a bad answer, the offer declined, the download cancelled), so it stops answering broadcasts.
     */
    private void unregisterReceiver() {
        // The flag makes repeated calls harmless. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (registered) {
            registered = false;
            context.unregisterReceiver(downloadReceiver);
        }
    }

    /** Where the apk is downloaded to and installed from. */
    private String apkPath() {
        return new File(savePath, apkName).getPath();
    }

    /**
     * Reached from the cancel button: it stops the transfer, clears the ongoing state, removes the
     * notification and stops listening for broadcasts.
     */
    private void stopDownload() {
        downloader.cancel();
        setDownloading(false);
        notificationManager.cancel(notificationId);
        unregisterReceiver();
    }

    public PendingIntent createPendingIntent(int requestCode) {
        // The request code is used both as the extra and as the PendingIntent code, so install,
        // cancel and retry stay three separate pending intents.
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("request", requestCode);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void initNotifications() {
        notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(R.string.upgrade_notify_title));
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // An ongoing notification cannot be swiped away while a download runs.
        notificationBuilder.setOngoing(downloading);
    }

    public PendingIntent createInstallIntent() {
        return createPendingIntent(1);
    }

    public PendingIntent createCancelIntent() {
        return createPendingIntent(2);
    }

    public PendingIntent createRetryIntent() {
        return createPendingIntent(3);
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters when the manager is collected while still registered.
        unregisterReceiver();
        super.finalize();
    }

    static class DownloadCallback implements UpdateCallback {
        final UpgradeManager manager;
        /** The apk address of the newer version the server holds. */
        String url;

        static {
            fixHelper.fixfunc(new int[]{1985, 1986, 1987, 1988, 1989, 1990, 1991, 1992});
        }

        DownloadCallback(UpgradeManager m) {
            manager = m;
        }

        private void show(NotificationCompat.Builder builder) {
            // Builds and posts the notification under the shared id, replacing the one already
            // shown.
            notificationManagerOf(manager).notify(notificationIdOf(manager), builder.build());
        }

        @Override
        public void onStart() {
            manager.setDownloading(true);
            // Clears the actions left by an earlier error, shows an indeterminate bar, makes a tap
            // do nothing and adds the cancel button.
            show(notificationBuilderOf(manager).clearActions().setProgress(100, 0, true).setContentIntent(null)
                    .addAction(android.R.drawable.ic_menu_close_clear_cancel, contextOf(manager).getString(R.string.upgrade_cancel), manager.createCancelIntent()));
        }

        @Override
        public void onProgress(int progress, int max) {
            // Example: 512 of 2048 gives 512 * 100 / 2048 = 25, shown as "25%". The arithmetic is
            // integer, so fractions are dropped.
            show(notificationBuilderOf(manager).setProgress(max, progress, false).setContentText(progress * 100 / max + "%"));
        }

        @Override
        public void onResult(int code, Object result) {
            // Any status other than 200 ends the check with no offer.
            if (code != HttpURLConnection.HTTP_OK) {
                manager.unregisterReceiver();
                return;
            }
            try {
                JSONObject answer = new JSONObject(String.valueOf(result));
                // A missing "version" reads as "0", which is never newer. Parts are split on dots
                // and compared from the left until one differs.
                String[] latest = answer.optString("version", "0").split("\\.");
                String[] current = String.valueOf(GlobalApplication.getVersionName()).split("\\.");
                int diff = 0;
                for (int i = 0; diff == 0 && i < Math.max(latest.length, current.length); i++) {
                    // Missing parts count as 0. Example: "1.10" against "1.9" gives 0 and then 10
                    // - 9 = 1, so it is newer. "1.2" against "1.2.0" ends at 0, so it is not
                    // newer.
                    diff = (i < latest.length ? Integer.parseInt(latest[i]) : 0) - (i < current.length ? Integer.parseInt(current[i]) : 0);
                }
                if (diff <= 0) {
                    manager.unregisterReceiver();
                    return;
                }
                // The url is kept on the callback because ConfirmClickListener downloads from it.
                // A missing "url" throws JSONException and is handled like a bad answer.
                url = answer.getString("url");
                WebDialog dialog = new WebDialog(activityOf(manager));
                dialog.setContent(answer.optString("notes"), url);
                dialog.setPositiveListener(new ConfirmClickListener(this, dialog));
                dialog.setNegativeListener(new CancelClickListener(this, dialog));
                // Closing the dialog with back or an outside tap counts as declining the update.
                dialog.setOnCancelListener(d -> manager.unregisterReceiver());
                dialog.show();
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                manager.unregisterReceiver();
            }
        }

        @Override
        public void onCancel() {
            // The notification is removed. The receiver stays registered here, unlike in
            // stopDownload.
            manager.setDownloading(false);
            notificationManagerOf(manager).cancel(notificationIdOf(manager));
        }

        @Override
        public void onFinish() {
            manager.setDownloading(false);
            // The notification's content intent sends the install request, so a tap installs
            // again. Installation also starts at once.
            show(notificationBuilderOf(manager).clearActions().setProgress(0, 0, false).setContentText(contextOf(manager).getString(R.string.upgrade_done))
                    .setContentIntent(manager.createInstallIntent()));
            installApk(manager, manager.apkPath());
        }

        @Override
        public void onError() {
            manager.setDownloading(false);
            // Replaces the cancel button with a retry button that sends request 3.
            show(notificationBuilderOf(manager).clearActions().setProgress(0, 0, false).setContentText(contextOf(manager).getString(R.string.upgrade_failed))
                    .addAction(android.R.drawable.ic_menu_rotate, contextOf(manager).getString(R.string.upgrade_retry), manager.createRetryIntent()));
        }

        @Override
        public void onPause() {
            manager.setDownloading(false);
            // A pause keeps the progress bar and only changes the text. The flag is cleared so the
            // retry button is no longer ignored.
            show(notificationBuilderOf(manager).setContentText(contextOf(manager).getString(R.string.upgrade_paused)));
        }

        @Override
        public void onResume() {
            manager.setDownloading(true);
            // Posts the builder as it stands, with the text it last showed.
            show(notificationBuilderOf(manager));
        }

        static class ConfirmClickListener implements View.OnClickListener {
            final DownloadCallback callback;
            final WebDialog dialog;

            static {
                fixHelper.fixfunc(new int[]{2804, 1});
            }

            ConfirmClickListener(DownloadCallback c, WebDialog d) {
                callback = c;
                dialog = d;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpgradeManager m = callback.manager;
                // The new UpdateInfo is stored through setDownloader, so the receiver's retry acts
                // on this download rather than on the finished check. It reports to the same
                // callback.
                setDownloader(m, new UpdateInfo(contextOf(m), callback))
                        .download(callback.url, m.apkPath());
            }
        }

        static class CancelClickListener implements View.OnClickListener {
            final DownloadCallback callback;
            final WebDialog dialog;

            static {
                fixHelper.fixfunc(new int[]{2771, 1});
            }

            CancelClickListener(DownloadCallback c, WebDialog d) {
                callback = c;
                dialog = d;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining leaves no further events to handle, so the receiver is unregistered.
                callback.manager.unregisterReceiver();
            }
        }
    }
}
