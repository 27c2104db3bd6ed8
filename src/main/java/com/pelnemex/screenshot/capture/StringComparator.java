/*
 * Orders strings alphabetically, ignoring case, so "abc" and "ABC" compare equal; a null or
 * non-String element makes compare throw.
 */
package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;

import java.util.Comparator;

public class StringComparator implements Comparator {
    static {
        fixHelper.fixfunc(new int[]{1038, 1039});
    }

    public int compareStrings(String string1, String string2) {
        return string1.compareToIgnoreCase(string2);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareStrings((String) obj1, (String) obj2);
    }
}
