/*
 * Holds process-wide state and fixed values as public static fields that any class reads and
 * writes directly, with no locking. It covers stored contexts, screen and crop sizes, feature
 * flags, the current screenshot bitmap and drawing view, file groups, a doodle palette and device
 * strings. UploadThread sets uploading when it starts and clears it when its run ends.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.pelnemex.screenshot.fragment.main.WebFragment;
import com.pelnemex.screenshot.ui.drawview.DrawTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {
	
	public static Context baseContext;
	public static Context appContext;

	public static String currentPath = "";

    /**
     * These are start values only; the fields are not final, so any code may replace them.
     */
    public static int screenWidth =1080 ;
    public static int screenHeight = 1920;
    public static int cropHeight = 1700;

    public static int sampleSize = 1;
	
	public static boolean debugEnabled = false; // 不显示调试信息
	
	public static boolean shareEnabled = false; // 分享按钮

	public static boolean editMode = false;
	public static boolean saveEnabled = false; // 保存按钮
	public static boolean drawEnabled = false; // 涂鸦按钮

	public static boolean uploading = false; // 正在上传截屏
	public static WebFragment screenshotFragment ;

	/**
	 * Computed once when AppConstants is first loaded, so it keeps the StorageUtil.appDir value of
	 * that moment and ignores later changes.
	 */
	public static final String CRASH_DIR = StorageUtil.appDir + "/apo_crash/"; // 出错日志目录
	
	public static final String[] IMAGE_MIME_TYPES = new String[] { "image/png", "image/jpeg" };
	
	public static boolean locked = false;
	public static String screenshotPathKey = "screenshot_path";
	
	public static String lastPath = "";

    public static Map<String, List<String>> fileGroups = new HashMap<String, List<String>>();// 图片分组

	public static Bitmap screenBitmap;
	
	public static String tempPath = "";

    public static String tempName = "";

    public static DrawTextView drawView;
		
	// 默认涂鸦画笔
	public static final int COLOR_RED = Color.argb(255, 250, 40, 40);
	/**
	 * Like red above, each palette color has alpha 255, so strokes drawn with them are fully
	 * opaque.
	 */
	public static final int COLOR_YELLOW = Color.argb(255, 255, 253, 115);
	public static final int COLOR_BLUE = Color.argb(255, 40, 202, 255);
	public static final int COLOR_PURPLE = Color.argb(255, 165, 96, 242);
	public static final int COLOR_BLACK = Color.argb(255, 0, 0, 0);
	public static final int COLOR_WHITE = Color.argb(255, 255, 255, 255);
    public static final int COLOR_GREEN = Color.argb(255, 87, 231, 69);
	
	/**
	 * ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 bitmap needs 1080*1920*4 = 8,294,400
	 * bytes.
	 */
	public static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	
	/**
	 * Read from Build at class load; the SDK level here is the integer API level, not the release
	 * name used in OS_VERSION.
	 */
	public static String deviceInfo = "device:" + Build.DEVICE + "/versionCode:" + Build.VERSION.SDK_INT;

    public static boolean initialized = false;

    public static String shareText = "";

	public static final String OS_VERSION = "Android " + android.os.Build.VERSION.RELEASE;
	
	public static String localeCode = "";
	public static String appVersion = "";

}
