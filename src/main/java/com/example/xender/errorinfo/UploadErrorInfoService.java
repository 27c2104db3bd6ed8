package com.example.xender.errorinfo;

import android.app.IntentService;
import android.content.Intent;

import com.ali.fixHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UploadErrorInfoService extends IntentService implements
		UploadErrorResult {

	public static final int ERROR_REQUEST = 0;
	HashMap<String, Integer> errorTime = new HashMap<String, Integer>();
	List<String> failSavePath;

	static {
		fixHelper.fixfunc(new int[]{383, 384, 385, 386, 387, 388});
	}

	public UploadErrorInfoService(String name) {
		super(name);
	}

	/**
	 * The system needs this public no-argument constructor to create the service. The name passed
	 * up only labels the worker thread.
	 */
	public UploadErrorInfoService() {
		this("name");
	}

	@Override
	protected native void onHandleIntent(Intent intent);

	public native void updateOne(Intent intent);

	public native void updateAll(Intent intent);

	public native ErrorInfo getTextContent(File children);

	@Override
	public native void UploadResult(int currentRequest, String result);

	@Override
	public native void UploadResultFailed(int currentRequest, String result);

}
