/*
 * Installs a process-wide handler for uncaught exceptions that saves each crash as a one-line JSON
 * report under AppConstants.CRASH_DIR and then starts UploadErrorInfoService with that file's
 * path. init must run before any crash is caught, since it stores the Context used to start the
 * service and saves the earlier default handler. On a crash, uncaughtException writes and
 * dispatches the report through handleException, then hands the same thread and exception to the
 * saved handler, if there is one.
 */
package com.example.xender.errorinfo;

import android.content.Context;

import com.ali.fixHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import com.pelnemex.date.DateUtil;
import com.pelnemex.log.Logger;
import com.pelnemex.screenshot.GlobalApplication;
import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.StorageUtil;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/**
	 * Null until init runs; sendMestoService needs it to start the upload service.
	 */
	private Context mContext;

	/** 注册本类的本地方法,须在创建实例之前完成 */
	static {
		fixHelper.fixfunc(new int[]{942, 943, 944, 945, 946, 947, 948, 949});
	}

	/** CrashHandler实例 */
	private static CrashHandler INSTANCE = new CrashHandler();

	/** 用于格式化日期,作为日志文件名的一部分 */
	private DateFormat formatter = new SimpleDateFormat("MMddHHmmss",
			Locale.getDefault());

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// A second init keeps the handler found the first time, so this never hands on to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		// The previous handler is saved before this one is installed, so the chain stays intact:
		// this handler runs first, then the saved one.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The report is on disk and its upload requested before control passes to the earlier
		// handler.
		handleException(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// A null path means writing failed, so no upload is requested and false is returned.
		String path = saveCrashInfo2File(ex);
		if (path == null) {
			return false;
		}
		sendMestoService(path);
		return true;
	}

	/**
	 * Passes the report path as the "path" extra, so UploadErrorInfoService uploads just this file
	 * instead of scanning the whole crash folder.
	 */
	public void sendMestoService(String path) {
		Intent intent = new Intent(mContext, UploadErrorInfoService.class);
		intent.putExtra("path", path);
		mContext.startService(intent);
	}

	private String getErrorInfo() {
		return "Brand: " + Build.BRAND + ", Model: " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
				+ " (" + Build.VERSION.SDK_INT + "), app " + GlobalApplication.getAppVersion();
	}

	private void setErrorInfo(String info) {
		Logger.error(null, TAG + " saved " + info);
	}

	/**
	 * JSONObject.toString escapes the newlines of the stack trace, so the report is a single line
	 * that getTextContent can read back with one readLine. The directory is created first so
	 * FileWriter can open the file. Returns the path, or null on IOException.
	 */
	private String saveCrashInfo2File(String stackTrace) {
		ErrorInfo info = new ErrorInfo();
		info.setErrorTime(DateUtil.formatTimestamp(System.currentTimeMillis()));
		info.setErrorInfo(stackTrace);
		info.setErrorPhone(getErrorInfo());
		info.setErrorType("crash");
		// The name holds month, day, hour, minute and second as two digits each. Two crashes in
		// the same second share a name, and the later write replaces the earlier file.
		info.setErrorSavePath(AppConstants.CRASH_DIR + "crash-" + formatter.format(new Date()) + ".log");
		StorageUtil.ensureDirectory(AppConstants.CRASH_DIR);
		try (FileWriter writer = new FileWriter(info.getErrorSavePath())) {
			writer.write(ErrorInfo.ErrortoJson(info));
		} catch (IOException e) {
			Log.e(TAG, "saving the crash report failed", e);
			return null;
		}
		setErrorInfo(info.getErrorSavePath());
		return info.getErrorSavePath();
	}

	/**
	 * Log.getStackTraceString turns the exception and its causes into the text stored as
	 * errorInfo.
	 */
	private String saveCrashInfo2File(Throwable ex) {
		return saveCrashInfo2File(Log.getStackTraceString(ex));
	}

}
