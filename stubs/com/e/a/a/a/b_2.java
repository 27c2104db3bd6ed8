/*
 * Stand-in for the HTTP helper library's form-post builder, over okhttp: a(url), a(params),
 * a(header, value), a(name, fileName, file), then a().c() sends it and gives okhttp's Response.
 * When the system property "stub.server" is set (for example http://127.0.0.1:8080), it replaces
 * the scheme and host of every address, so the app talks to the server stand-in.
 */
package com.e.a.a.a;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class b_2 {
    /** The one okhttp client the stand-ins share. */
    public static final OkHttpClient client = new OkHttpClient();
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String fileField;
    private String fileName;
    private File file;

    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    public b_2 a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public b_2 a(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public b_2 a(String field, String fileName, File file) {
        this.fileField = field;
        this.fileName = fileName;
        this.file = file;
        return this;
    }

    public Call a() {
        return new Call();
    }

    /** Rewrites the address to the server stand-in when "stub.server" is set. */
    public static String target(String address) {
        String server = System.getProperty("stub.server");
        if (server == null || server.isEmpty()) {
            return address;
        }
        HttpUrl base = HttpUrl.get(server);
        return HttpUrl.get(address).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .build().toString();
    }

    public class Call {
        /** Sends the form and waits for the response. */
        public Response c() throws IOException {
            RequestBody body;
            if (file != null) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
                multipart.addFormDataPart(fileField, fileName,
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
                body = multipart.build();
            } else {
                okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                body = form.build();
            }
            Request request = new Request.Builder().url(target(url)).headers(headers.build()).post(body).build();
            return client.newCall(request).execute();
        }
    }
}
