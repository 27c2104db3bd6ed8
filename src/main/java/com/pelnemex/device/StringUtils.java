/*
 * String tests that all return false for null or empty input; the array tests also return false
 * for a null or empty array and stop at the first element that matches.
 */
package com.pelnemex.device;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Optional sign, then one or more digits: "-12" and "+7" match, while "+", "1.5" and " 3"
        // do not.
        String regex = "^(-|\\+)?\\d+$";
        Pattern p = Pattern.compile(regex);
        java.util.regex.Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean equalsAny(String str, String[] arrays) {
        if (TextUtils.isEmpty(str) || null == arrays || arrays.length == 0) {
            return false;
        }

        for (String s : arrays) {
            if (str.equals(s)) {
                return true;
            }
        }

        return false;
    }

    public static boolean startsWithAny(String str, String[] arrays) {
        if (TextUtils.isEmpty(str) || null == arrays || arrays.length == 0) {
            return false;
        }

        for (String s : arrays) {
            if (str.startsWith(s)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsAny(String str, String[] arrays) {
        if (TextUtils.isEmpty(str) || null == arrays || arrays.length == 0) {
            return false;
        }

        // An empty element matches any non-empty str, as every string contains the empty string;
        // the same holds for startsWith.
        for (String s : arrays) {
            if (str.contains(s)) {
                return true;
            }
        }

        return false;
    }

}
