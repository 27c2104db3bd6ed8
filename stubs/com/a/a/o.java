/*
 * Stand-in for the QR library's result point callback, told of each possible pattern found.
 */
package com.a.a;

public interface o {

    void a(n point);
}
