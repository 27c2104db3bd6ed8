package com.pelnemex.screenshot.upgrade;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ad;
import android.view.View;

import com.ali.fixHelper;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.pelnemex.screenshot.ui.dialog.WebDialog;
import com.app.util.update.UpdateCallback;
import com.app.util.update.UpdateHelper;
import com.app.util.update.UpdateInfo;

/**
 * 下载并安装
 */

public class UpgradeManager {
    /**
     * downloader starts null. Nested classes replace it through access$100 and read it back
     * through access$300.
     */
    private UpdateInfo downloader;

    private ad.d notificationBuilder;

    /**
     * Read once when the instance is built. A later change to StorageUtil.appDir does not reach
     * this field.
     */
    private String savePath = StorageUtil.appDir;
    private String apkName = "upgrade.apk";
    private boolean downloading = false;
    private int notificationId = 106;

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor calls registerReceiver.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        static {
            fixHelper.fixfunc(new int[]{1915, 1});
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    };

    private Activity activity;
    private Context context;
    private NotificationManager notificationManager;

    private UpdateHelper installer;

    // Binds the native method bodies of this class.
    static {
        // This stays a static initializer so it runs once, before any instance exists. A native
        // method called while still unbound throws UnsatisfiedLinkError.
        fixHelper.fixfunc(new int[]{556, 557, 558, 559, 560, 561, 562, 563, 564, 565, 566});
    }

    /**
     * These static accessors let the nested classes reach this instance's private fields and
     * methods. The instance is always passed in explicitly.
     */
    static Context access$000(UpgradeManager manager) {
        return manager.context;
    }

    /**
     * Unlike the other accessors, this one writes: it replaces downloader and returns the stored
     * value, so a caller can assign and use it in one expression.
     */
    static UpdateInfo access$100(UpgradeManager manager, UpdateInfo downloader) {
        manager.downloader = downloader;
        return downloader;
    }

    static void access$200(UpgradeManager manager, String installPath) {
        manager.installApk(installPath);
    }

    static UpdateInfo access$300(UpgradeManager manager) {
        return manager.downloader;
    }

    static Activity access$400(UpgradeManager manager) {
        return manager.activity;
    }

    static String access$500(UpgradeManager manager) {
        return manager.savePath;
    }

    static String access$600(UpgradeManager manager) {
        return manager.apkName;
    }

    static UpdateHelper access$700(UpgradeManager manager) {
        return manager.installer;
    }

    static int access$800(UpgradeManager manager) {
        return manager.notificationId;
    }

    static ad.d access$900(UpgradeManager manager) {
        return manager.notificationBuilder;
    }

    static NotificationManager access$1000(UpgradeManager manager) {
        return manager.notificationManager;
    }

    static boolean access$1100(UpgradeManager manager) {
        return manager.downloading;
    }

    static void access$1200(UpgradeManager manager) {
        manager.stopDownload();
    }

    /**
     * context is the application context, not the activity, so system services are fetched from a
     * context that outlives the activity. The activity itself is still kept in its own field.
     */
    public UpgradeManager(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // These calls run after activity, context and notificationManager are set but before
        // installer exists. installer is still null during initNotifications and registerReceiver.
        this.initNotifications();
        this.registerReceiver();
        this.installer = new UpdateHelper(context);
        // This runs last, so downloader setup sees every other field already assigned.
        this.initDownloader();
    }

    private native void installApk(String installPath);

    private native void initDownloader();

    private native void registerReceiver();

    private native void stopDownload();

    public native PendingIntent createPendingIntent(int requestCode);

    public native void initNotifications();

    public native void setDownloading(boolean downloading);

    public native PendingIntent createInstallIntent();

    public native PendingIntent createCancelIntent();

    public native PendingIntent createRetryIntent();

    /**
     * The garbage collector decides if and when this runs, so nothing here happens at a
     * predictable time.
     */
    @Override
    protected native void finalize() throws Throwable;

    /**
     * A static class that holds the manager as an explicit field. Every download event reaches the
     * manager only through that field.
     */
    static class DownloadCallback implements UpdateCallback {
        final UpgradeManager manager;

        static {
            fixHelper.fixfunc(new int[]{1985, 1986, 1987, 1988, 1989, 1990, 1991, 1992});
        }

        DownloadCallback(UpgradeManager m) {
            manager = m;
        }

        @Override
        public native void onStart();

        @Override
        public native void onProgress(int progress, int max);

        @Override
        public native void onResult(int code, Object result);

        @Override
        public native void onCancel();

        @Override
        public native void onFinish();

        @Override
        public native void onError();

        @Override
        public native void onPause();

        @Override
        public native void onResume();

        /**
         * Each listener is tied to the one dialog it was built with, and to the callback that
         * created it.
         */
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
            public native void onClick(View v);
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
            public native void onClick(View v);
        }
    }
}
