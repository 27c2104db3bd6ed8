/*
 * Stand-in for the reporting library's locale table: a locale such as "en_US" to its numeric
 * language code (the Windows LCID), and a code to its language name. Unknown locales are 0.
 */
package com.app.util.common;

public class LocaleCodes {
    private static final Object[][] TABLE = {
            {"en_US", 1033, "English"}, {"en_GB", 2057, "English"}, {"zh_CN", 2052, "Chinese (Simplified)"},
            {"zh_TW", 1028, "Chinese (Traditional)"}, {"ja_JP", 1041, "Japanese"}, {"ko_KR", 1042, "Korean"},
            {"de_DE", 1031, "German"}, {"fr_FR", 1036, "French"}, {"es_ES", 3082, "Spanish"},
            {"it_IT", 1040, "Italian"}, {"pt_BR", 1046, "Portuguese"}, {"ru_RU", 1049, "Russian"}};

    public static int toCode(String locale) {
        for (Object[] row : TABLE) {
            if (row[0].equals(locale)) {
                return (Integer) row[1];
            }
        }
        String language = locale == null ? "" : locale.split("_")[0];
        for (Object[] row : TABLE) {
            if (((String) row[0]).startsWith(language + "_")) {
                return (Integer) row[1];
            }
        }
        return 0;
    }

    public static String toLanguageName(int code) {
        for (Object[] row : TABLE) {
            if ((Integer) row[1] == code) {
                return (String) row[2];
            }
        }
        return "Unknown";
    }
}
