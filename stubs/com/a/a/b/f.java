/*
 * Stand-in for the QR library's comparator; a java.util.Comparator, so the JDK's sort uses it.
 */
package com.a.a.b;

import java.util.Comparator;

public interface f extends Comparator {

    int a(Object o1, Object o2);

    default int compare(Object o1, Object o2) {
        return a(o1, o2);
    }
}
