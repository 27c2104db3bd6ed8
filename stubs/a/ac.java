/*
 * Stand-in for okhttp's obfuscated ResponseBody: e() reads the body as text.
 */
package a;

import java.io.IOException;

import okhttp3.Response;

public class ac {
    private final Response response;

    ac(Response response) {
        this.response = response;
    }

    public String e() throws IOException {
        return response.body().string();
    }
}
