/*
 * Uploads saved crash reports one at a time on the IntentService worker thread. An intent with a
 * "path" extra uploads that one file. Any other intent, including null, walks every file in
 * AppConstants.CRASH_DIR. Each file is parsed into an ErrorInfo and registered with the shared
 * UploadErrorManager, with this service as listener, then sent synchronously. The callbacks delete
 * the file on success and keep it on failure.
 */
package com.example.xender.errorinfo;

import android.app.IntentService;
import android.content.Intent;

import com.ali.fixHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import android.util.Log;
import com.pelnemex.screenshot.capture.AppConstants;
import java.io.IOException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public class UploadErrorInfoService extends IntentService implements
		UploadErrorResult {

	public static final int ERROR_REQUEST = 0;
	/**
	 * Paths already handled by this instance; every value is ERROR_REQUEST.
	 */
	HashMap<String, Integer> errorTime = new HashMap<String, Integer>();
	/**
	 * Paths whose upload failed; created on the first failure.
	 */
	List<String> failSavePath;

	static {
		fixHelper.fixfunc(new int[]{383, 384, 385, 386, 387, 388});
	}

	public UploadErrorInfoService(String name) {
		super(name);
	}

	public UploadErrorInfoService() {
		// Android creates services through this no-argument constructor, and the name given to
		// super names the worker thread.
		this("name");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null && intent.hasExtra("path")) {
			updateOne(intent);
		} else {
			updateAll(intent);
		}
	}

	public void updateOne(Intent intent) {
		// getTextContent replaces the stored errorPath with the file's real path, so the duplicate
		// check and the later delete both use the file's actual location.
		ErrorInfo info = getTextContent(new File(intent.getStringExtra("path")));
		// A report already handled while this service runs is not sent twice.
		if (info != null && !errorTime.containsKey(info.getErrorSavePath())) {
			errorTime.put(info.getErrorSavePath(), ERROR_REQUEST);
			UploadErrorManager manager = UploadErrorManager.getInstance();
			// The callbacks read the report back from manager.error, so these fields must be set
			// right before getResult.
			manager.setUpLoadErrorListen(this, this, ERROR_REQUEST, info);
			// Blocks this worker thread for the network call, so uploads run in sequence.
			manager.getResult(info);
		}
	}

	public void updateAll(Intent intent) {
		// listFiles returns null when the folder is missing or unreadable.
		File[] files = new File(AppConstants.CRASH_DIR).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			updateOne(new Intent().putExtra("path", file.getPath()));
		}
	}

	public ErrorInfo getTextContent(File children) {
		try (BufferedReader reader = new BufferedReader(new FileReader(children))) {
			// Only the first line is parsed, because CrashHandler writes each report as one line.
			ErrorInfo info = ErrorInfo.getError(reader.readLine());
			if (info != null) {
				info.setErrorSavePath(children.getPath());
			}
			return info;
		} catch (IOException e) {
			Log.e("UploadErrorInfoService", "reading " + children + " failed", e);
			return null;
		}
	}

	@Override
	public void UploadResult(int currentRequest, String result) {
		new File(UploadErrorManager.getInstance().error.getErrorSavePath()).delete();
	}

	@Override
	public void UploadResultFailed(int currentRequest, String result) {
		// The report stays in CRASH_DIR for the next run.
		if (failSavePath == null) {
			failSavePath = new ArrayList<String>();
		}
		failSavePath.add(UploadErrorManager.getInstance().error.getErrorSavePath());
		Log.w("UploadErrorInfoService", "report not sent: " + result);
	}

}
