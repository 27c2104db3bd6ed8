/*
 * Stand-in for the QR library's not-found error (no code in the image).
 */
package com.a.a;

public final class i extends Exception {

    public static i a() {
        return new i();
    }
}
