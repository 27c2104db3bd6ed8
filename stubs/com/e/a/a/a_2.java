/*
 * Stand-in for the HTTP helper library's entry point: d() starts a form post. It hands on to
 * okhttp.
 */
package com.e.a.a;

import com.e.a.a.a.b_2;

public class a_2 {
    public static b_2 d() {
        return new b_2();
    }
}
