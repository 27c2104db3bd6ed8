/*
 * Stand-in for the HTTP helper library's GET request, over okhttp: fetch(url) fetches the address
 * (rewritten to the server stand-in by b_2.target) and gives the body as text.
 */
package com.e.a.a;

import com.e.a.a.a.b_2;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    public static String fetch(String url) throws IOException {
        Request request = new Request.Builder().url(b_2.target(url)).get().build();
        try (Response response = b_2.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
