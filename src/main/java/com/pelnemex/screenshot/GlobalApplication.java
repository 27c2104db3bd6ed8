/*
 * Sets up process-wide services at app start and exposes the application object and its context
 * through static getters. onCreate stores the context and instance first, then configures the
 * image loader, copies two manifest meta-data values into AppConstants, installs the crash handler
 * and attaches a dated log file to the "mirror" log config. The version getters read package info
 * through those stored references, so they depend on onCreate having run.
 */
package com.pelnemex.screenshot;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.pelnemex.date.DateUtil;
import com.pelnemex.log.FilePrinter;
import com.pelnemex.log.Logger;
import com.pelnemex.storage.StoragePath;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.ImageStreamLoader;
import com.pelnemex.screenshot.capture.StorageUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.example.xender.errorinfo.CrashHandler;

import java.io.File;
import java.io.IOException;

public class GlobalApplication extends Application {

    private static Context appContext;
    private static GlobalApplication instance;
    CrashHandler crashHandler;

    /**
     * The file printer is attached only after the image loader, meta-data and crash handler steps,
     * so any log calls made during those steps happen before file logging starts.
     * getStorageDebugInfo relies on appContext, which is set at the top.
     */
    public void onCreate() {
        Logger.warn(TAG, "oncreate 程序刚刚开始");
        appContext = getApplicationContext();
        instance = this;
        initImageLoader();
        readMetaData();
        //初始化崩溃处理
        crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        //初始化日志，本地写日志
        String logPath = initLogPath();
        startLogging(logPath);
        Logger.verbose("logPath:" + logPath);
        Logger.verbose(StoragePath.getStorageDebugInfo(getAppContext()));
        Logger.verbose("应用开启，device:" + Build.DEVICE
                + "model:" + Build.MODEL + "versioncode:" + Build.VERSION.SDK_INT);

        AppConstants.baseContext = this;
        super.onCreate();
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds logsDir/<current date>/running_log.txt, so each date gets its own folder and runs on
     * the same date share one file path. A failed createNewFile is only printed; the path is still
     * returned and the printer is attached to it.
     */
    private String initLogPath() {
        String dateString = DateUtil.getCurrentDate();
        String dirPath = StorageUtil.logsDir + File.separator + dateString;
        StorageUtil.ensureDirectory(dirPath);
        String logPath = dirPath + File.separator + "running_log.txt";
        File logFile = new File(logPath);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logPath;
    }

    private void startLogging(String logPath) {
        Logger.getLogConfig("mirror").addPrinter(new FilePrinter(logPath, true, true));
    }

    static String TAG = "GlobalApplication";

    /**
     * Returns "" when the package info has no version name, and also when any exception is thrown.
     * That includes a call before onCreate, when getInstance() is null, because versionName is
     * only replaced by a successful lookup.
     */
    public static String getAppVersion() {
        String versionName = "";
        try {
            versionName = getInstance().getPackageManager().getPackageInfo(getInstance().getPackageName(),
                    0).versionName;
            Log.e(TAG, "getAppVersion:" + versionName);
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception:" + e);
        }
        return versionName;
    }

    /**
     * If the package lookup fails, AppConstants.appVersion and localeCode keep whatever they held
     * before.
     */
    private void readMetaData() {
        try {
            ApplicationInfo ai = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            AppConstants.appVersion = ai.metaData.getString("build_date");
            AppConstants.localeCode = ai.metaData.getString("category");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initImageLoader() {
        // Decoded images are held at most 400x400 px. The memory LRU holds 4 * 1024 * 1024 =
        // 4,194,304 bytes, and the disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes of 400x400
        // WEBP files at quality 75. Two worker threads take the newest request first (LIFO), and
        // ImageStreamLoader supplies the image streams.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(400, 400)
                .discCacheExtraOptions(400, 400, Bitmap.CompressFormat.WEBP, 75, null)
                .threadPoolSize(2)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new ImageStreamLoader(this)).build();

        // The config is applied to ImageLoader.getInstance() before the two calls that follow.
        ImageLoader.getInstance().init(config);
        // Both caches are emptied on every process start, so images cached in an earlier run are
        // never reused.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
    }

    /**
     * Unlike getAppVersion, this returns null rather than "" when the package is not found, and it
     * needs appContext to have been set by onCreate.
     */
    public static String getVersionName() {
        PackageInfo pi = null;
        try {
            PackageManager pm = getAppContext().getPackageManager();
            pi = pm.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi == null ? null : pi.versionName;
    }

}
