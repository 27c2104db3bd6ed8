/*
 * Uploads a bitmap. upload first writes it to a file with BitmapSaver and may keep a MediaScanner
 * for that path. It then gives the file, the fields from buildParams and a User-Agent value from
 * AppConstants to the call chain with uploadUrl, and returns the response body as a string.
 */
package com.pelnemex.screenshot.network;

import okhttp3.Response;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.screenshot.capture.AppConstants;
import com.pelnemex.screenshot.capture.AppSettings;
import com.pelnemex.screenshot.capture.BitmapSaver;
import com.pelnemex.screenshot.capture.MediaScanner;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 向服务器上传图片文件
 */
public class ImageUploader {
    /**
     * Holds the last MediaScanner created; it is replaced on each upload made while the
     * save-picture setting is on.
     */
    public static MediaScanner uploadRecord;
    static String uploadUrl = "https://upload.example/api/upload";

    /**
     * 上传图片
     */
    public static String upload(Bitmap bitmap, String title, String pwd, Context context) {
        String sharePath = "";
        try {
            // The save-picture setting is read twice: inverted here as an argument to saveBitmap,
            // and again below to decide on the MediaScanner.
            boolean isOnlySave = !AppSettings.isSavePic(context);
            sharePath = BitmapSaver.saveBitmap(bitmap, context, isOnlySave, null, false);
            // A null or empty path stops with "", which differs from the null returned when the
            // request fails or throws.
            if (sharePath == null || sharePath.equals("")) {
                return "";
            }

            if (AppSettings.isSavePic(context)) {
                uploadRecord = new MediaScanner(context, sharePath);
            }

            Map<String, String> params = buildParams(title, pwd);

            com.e.a.a.a.b_2 builder = com.e.a.a.a_2.d()
                    .a(params)
                    .a("User-Agent", AppConstants.deviceInfo);

            if (!TextUtils.isEmpty(sharePath)) {
                File f = new File(sharePath);
                if (f.exists()) {
                    builder.a("file", f.getName(), f);
                }
            }

            builder.a(uploadUrl);
            Response response = builder.a().c();

            if (response != null) {
                Log.d("HttpUploadImg", "response:" + response.headers().toString() + "/" + response.code());
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> buildParams(String title, String password) {
        // LinkedHashMap keeps insertion order, so the fields stay in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_name", "Android Screenshot");
        params.put("app_version", AppConstants.shareText);
        params.put("app_lang", Locale.getDefault().getLanguage().toLowerCase());
        // A null or empty title becomes screenshot_ followed by the current epoch milliseconds.
        params.put("title", TextUtils.isEmpty(title) ? "screenshot_" + System.currentTimeMillis() : title);

        // The password field is left out entirely when the password is null or empty.
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }

        return params;
    }
}
