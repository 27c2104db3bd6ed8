/*
 * Sends one crash report as a form field and reports the outcome to a listener.
 * setUpLoadErrorListen stores the listener, request code and report in public fields of a lazily
 * created singleton. getResult then posts the report, checks the reply and calls exactly one
 * callback. start runs getResult on a new thread for the report already stored, so these shared
 * fields must not change until that call returns.
 */
package com.example.xender.errorinfo;

import android.content.Context;
import android.util.Log;

import com.ali.fixHelper;

import org.json.JSONObject;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadErrorManager {
	public ErrorInfo error;
	public int request;
	public UploadErrorResult upload;
	public static UploadErrorManager uploadManger;
	private static final String TAG = "UploadErrorManager";

	static {
		fixHelper.fixfunc(new int[]{1694, 1695, 1696, 1697});
	}

	public static UploadErrorManager getInstance() {
		if (uploadManger == null) {
			uploadManger = new UploadErrorManager();
		}
		return uploadManger;
	}

	public void setUpLoadErrorListen(Context context,
			UploadErrorResult result, int currentRequest, ErrorInfo info) {
		upload = result;
		request = currentRequest;
		error = info;
	}

	public void getResult(ErrorInfo info) {
		String response = sendPostRequestAndWaitResponse(info);
		// A null or empty reply, as after an IOException, counts as failure.
		if (isOk(response)) {
			upload.UploadResult(request, response);
		} else {
			upload.UploadResultFailed(request, response);
		}
	}

	public String sendPostRequestAndWaitResponse(ErrorInfo data) {
		Map<String, String> params = new HashMap<String, String>();
		// The whole report is sent as JSON under the single parameter "error".
		params.put("error", ErrorInfo.ErrortoJson(data));
		try {
			// The response body is read fully as a string; an IOException gives null.
			return com.e.a.a.a_2.d().a("https://report.example/api/crash").a(params).a().c().body().string();
		} catch (IOException e) {
			Log.e(TAG, "sending the report failed", e);
			return null;
		}
	}

	/**
	 * Succeeds only when the reply is a JSON object whose "state" is 1. A missing state counts as
	 * 0, and text that does not parse, such as an HTML page, returns false.
	 */
	private static boolean isOk(String response) {
		try {
			if (response == null || response.length() < 1) {
				return false;
			}
			Log.d(TAG, "strResponse:" + response);
			JSONObject js = new JSONObject(response);
			int code = 0;
			if (js.has("state")) {
				code = js.getInt("state");
			}

			if (code == 1) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Uploads the report stored by setUpLoadErrorListen, so that must be called first.
	 */
	public void start(int currentRequest) {
		request = currentRequest;
		new Thread(new UploadErrorRunnable(this)).start();
	}

}
