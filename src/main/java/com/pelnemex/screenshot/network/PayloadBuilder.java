/*
 * Assembles JSON reports for three kinds of request: usage time, feedback and version. Each JSON
 * string, its timestamp and a different trailing integer per kind go to
 * ProtocolParams.buildParams, which yields the field map. Each method fills shared app fields from
 * AppConstants, GlobalApplication and the default Locale, then adds its own fields. It returns
 * null if a JSONException stops it. getResolution supplies the screen size string used only by the
 * feedback report.
 */
package com.pelnemex.screenshot.network;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.pelnemex.device.DeviceUtil;
import com.pelnemex.date.DateUtil;
import com.pelnemex.screenshot.GlobalApplication;
import com.pelnemex.screenshot.capture.AppConstants;
import com.baselib.protocol.crypto.UserIdHasher;
import com.app.util.common.LocaleCodes;
import com.app.util.common.ProtocolParams;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建约定的payload数据格式
 */

public class PayloadBuilder {

    public static Map<String, String> buildUsageData(long startTime, long endTime) {
        Map<String, String> res = null;
        try {
            // The same timestamp goes into the JSON and into buildParams, so both carry one value.
            long time_stamp = System.currentTimeMillis();

            JSONObject dataJson = new JSONObject();
            dataJson.put("protocol_version", 1);
            dataJson.put("time_stamp", time_stamp);

            String device_id = DeviceUtil.getDeviceId(GlobalApplication.getAppContext());
            // The raw device id is not put in the report, only the value UserIdHasher.hash returns
            // for it.
            String user_id = UserIdHasher.hash(device_id);

            dataJson.put("user_id", user_id);
            dataJson.put("user_email", "");
            dataJson.put("app_type", AppConstants.localeCode);
            dataJson.put("app_name", "Android Screenshot");
            dataJson.put("app_version", AppConstants.shareText + AppConstants.appVersion);
            dataJson.put("start_time", DateUtil.formatTimestamp(startTime));
            dataJson.put("end_time", DateUtil.formatTimestamp(endTime));
            // Whole seconds by integer division: start 1000 and end 91500 give 90. An end earlier
            // than the start can give a negative count.
            dataJson.put("total_seconds", (endTime - startTime) / 1000);
            dataJson.put("os_version", AppConstants.OS_VERSION);
            dataJson.put("os_language", Locale.getDefault().toString());
            dataJson.put("os_64bit", "0");
            // Sent as an empty object, unlike the feedback report, which puts phone brand and
            // model in it.
            dataJson.put("m_parameters", new JSONObject());

            res = ProtocolParams.buildParams(dataJson.toString(), time_stamp, 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * @param isSuggestion 是否是建议反馈 true-是建议反馈；否则为问题反馈
     */
    public static Map<String, String> buildFeedbackData(String contact, String description, boolean isSuggestion) {
        Map<String, String> res = null;

        try {
            long time_stamp = System.currentTimeMillis();

            JSONObject m_parameters = new JSONObject();
            m_parameters.put("PhoneBand", Build.BRAND);
            m_parameters.put("PhoneModel", Build.MODEL);

            JSONObject dataJson = new JSONObject();
            dataJson.put("protocol_version", 1);
            dataJson.put("time_stamp", time_stamp);
            dataJson.put("app_name", "Android Screenshot");
            dataJson.put("app_version", AppConstants.shareText + AppConstants.appVersion);

            // The locale string is turned into a code and then into a language name; the version
            // report sends the code itself instead.
            int localeCode = LocaleCodes.toCode(Locale.getDefault().toString());
            String languageName = LocaleCodes.toLanguageName(localeCode);
            dataJson.put("app_language", languageName);
            dataJson.put("app_type", AppConstants.localeCode);

            dataJson.put("os_version", AppConstants.OS_VERSION);
            dataJson.put("os_language", Locale.getDefault().toString());
            dataJson.put("os_resolution", getResolution());

            // 0 marks a suggestion and 1 a problem report.
            dataJson.put("feedback_type", isSuggestion ? 0 : 1);
            dataJson.put("contact", contact);
            dataJson.put("description", description);
            dataJson.put("m_parameters", m_parameters);
            // Logs the whole report, including contact and description, at debug level.
            Log.d("PostData", "getFeedbackData dataJson:" + dataJson.toString());
            res = ProtocolParams.buildParams(dataJson.toString(), time_stamp, 3);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static Map<String, String> buildVersionData() {
        Map<String, String> res = null;

        try {
            long timeStamp = System.currentTimeMillis();

            // Unlike the other two reports, this JSON has no time_stamp field, though the
            // timestamp still goes to buildParams. Its app_version also comes from
            // GlobalApplication.getVersionName rather than AppConstants.
            JSONObject dataJson = new JSONObject();
            dataJson.put("protocol_version", 1);
            dataJson.put("app_type", AppConstants.localeCode);
            dataJson.put("app_name", "Android Screenshot");
            int localeCode = LocaleCodes.toCode(Locale.getDefault().toString());
            dataJson.put("app_language", localeCode);
            dataJson.put("app_version", GlobalApplication.getVersionName());

            res = ProtocolParams.buildParams(dataJson.toString(), timeStamp, 4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Puts the smaller side first so the string does not depend on orientation: a 1080 by 1920
     * screen gives "1080*1920" held either way. Equal sides take the else branch with the same
     * result.
     */
    private static String getResolution() {
        Resources resources = GlobalApplication.getAppContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        String resolution = "";
        if (dm.widthPixels < dm.heightPixels)
            resolution = String.format("%d*%d", dm.widthPixels, dm.heightPixels);
        else
            resolution = String.format("%d*%d", dm.heightPixels, dm.widthPixels);
        return resolution;
    }
}
