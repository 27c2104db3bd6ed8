/*
 * Submits user feedback. Both methods build the feedback fields with
 * PayloadBuilder.buildFeedbackData and give them, with the endpoint address, to the call chain.
 * They return the body of the resulting okhttp3 Response as a string, or null when no Response
 * comes back or an exception is caught.
 */
package com.pelnemex.screenshot.network;

import okhttp3.Response;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 整合新的反馈协议，创建客户端接口
 */

public class ApiClient {

    /**
     * 获取请求结果
     */
    public static String postRequest(String contact, String description, boolean isSuggestion) {
        try {
            Map<String, String> params = PayloadBuilder.buildFeedbackData(contact, description, isSuggestion);

            com.e.a.a.a.b_2 builder = com.e.a.a.a_2.d().a("https://support.example/api/client");
            builder.a(params);
            Response response = builder.a().c();

            if (response != null) {
                return response.body().string();
            }
        } catch (IOException e) {
            // Only IOException is caught here, whereas postWithFile catches any Exception.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提交反馈日志
     */
    public static String postWithFile(String contact, String description, String file, boolean isSuggestion) {
        try {
            Map<String, String> data = PayloadBuilder.buildFeedbackData(contact, description, isSuggestion);
            com.e.a.a.a.b_2 builder = com.e.a.a.a_2.d().a(data);

            // The file goes under the field name "file" only when a non-empty path names a file
            // that exists; otherwise only the fields are passed.
            if (!TextUtils.isEmpty(file)) {
                File f = new File(file);
                if (f.exists()) {
                    builder.a("file", f.getName(), f);
                }
            }

            builder.a("https://support.example/api/client");
            Response response = builder.a().c();

            if (response != null) {
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
