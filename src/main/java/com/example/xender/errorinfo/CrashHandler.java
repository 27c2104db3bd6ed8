package com.example.xender.errorinfo;

import android.content.Context;

import com.ali.fixHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	/** 注册本类的本地方法,须在创建实例之前完成 */
	static {
		// Java runs static initializers in textual order, so this block must stay above the
		// INSTANCE field for the existing rule to hold.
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
		// INSTANCE is built eagerly during class initialization, so every caller gets the same
		// handler and no null check is needed.
		return INSTANCE;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public native void uncaughtException(Thread thread, Throwable ex);

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private native boolean handleException(Throwable ex);

	public native void sendMestoService(String stack);

	private native String getErrorInfo();

	private native void setErrorInfo(String info);

	private native String saveCrashInfo2File(String ex);

	private native String saveCrashInfo2File(Throwable ex);

}
