/*
 * Holds one crash report in five string fields and converts it to and from a flat JSON object.
 * ErrortoJson writes the save path under the key "errorPath", and getError reads that same key
 * back, so a report survives a round trip through a file. CrashHandler writes with ErrortoJson,
 * and UploadErrorInfoService reads with getError.
 */
package com.example.xender.errorinfo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
	private String errorTime;
	private String errorInfo;
	private String errorPhone;
	private String errorType;
	private String errorSavePath;

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public String getErrorPhone() {
		return errorPhone;
	}

	public void setErrorPhone(String errorPhone) {
		this.errorPhone = errorPhone;
	}

	public String getErrorTime() {
		return errorTime;
	}

	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getErrorSavePath() {
		return errorSavePath;
	}

	public void setErrorSavePath(String errorSavePath) {
		this.errorSavePath = errorSavePath;
	}

	/**
	 * On a JSONException this returns an empty string, not null. Fields that are null are left
	 * out, because JSONObject.put with a null value removes the key.
	 */
	public static String ErrortoJson(ErrorInfo info) {
		String string = "";
		JSONObject js = new JSONObject();
		try {
			js.put("errorTime", info.getErrorTime());
			js.put("errorInfo", info.getErrorInfo());
			js.put("errorPhone", info.getErrorPhone());
			js.put("errorType", info.getErrorType());
			js.put("errorPath", info.getErrorSavePath());
			string = js.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * Returns null for null or empty input and for text that is not a JSON object. Otherwise it
	 * returns a report whose absent keys stay null. getString converts non-string values, so a
	 * numeric errorTime of 5 becomes "5".
	 */
	public static ErrorInfo getError(String str) {
		ErrorInfo info = null;
		if (str == null || str.length() < 1) {
			return info;
		}

		info = new ErrorInfo();
		try {
			// Logs the full input, stack trace included, at info level.
			Log.i("ErrorInfo", "83 str:" + str);
			JSONObject js = new JSONObject(str);
			// getString throws for a missing key. This key check skips absent fields so they stay
			// null instead of failing the parse.
			if (js.has("errorTime")) {
				String errortime = js.getString("errorTime");
				info.setErrorTime(errortime);
			}

			if (js.has("errorInfo")) {
				String errorInfo = js.getString("errorInfo");
				info.setErrorInfo(errorInfo);
			}

			if (js.has("errorPhone")) {
				String errorPhone = js.getString("errorPhone");
				info.setErrorPhone(errorPhone);
			}
			if (js.has("errorType")) {
				String errorType = js.getString("errorType");
				info.setErrorType(errorType);
			}

			if (js.has("errorPath")) {
				String errorPath = js.getString("errorPath");
				info.setErrorSavePath(errorPath);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse failure discards the partly filled object, so callers see only null.
			info = null;
		}
		return info;
	}
}
