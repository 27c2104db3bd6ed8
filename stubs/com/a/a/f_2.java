/*
 * Stand-in for the QR library's format error (a code of a size no version has).
 */
package com.a.a;

public final class f_2 extends Exception {

    public static f_2 a() {
        return new f_2();
    }
}
