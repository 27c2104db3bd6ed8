/*
 * Stand-in for okhttp's obfuscated Response: b() the status code, d() the headers, g() the body
 * whose e() reads it as text. It hands on to okhttp3.Response.
 */
package a;

import okhttp3.Headers;
import okhttp3.Response;

public class ab {
    private final Response response;

    public ab(Response response) {
        this.response = response;
    }

    public int b() {
        return response.code();
    }

    public Headers d() {
        return response.headers();
    }

    public ac g() {
        return new ac(response);
    }
}
