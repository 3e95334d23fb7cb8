/*
 * String helpers for card display; both need non-null input, since they call methods on it.
 */
package com.torvavel.press.home.ui.util;

public class StringUtils {

    /**
     * Keeps the text before the first space and turns hyphens into dots, so "yyyy-MM-dd HH:mm"
     * becomes "yyyy.MM.dd".
     */
    public static String formatDate(String dateStr) {
        String[] split = dateStr.split(" ");
        if (split[0] != null) {
            return split[0].replace("-", ".");
        }
        return "";
    }

    /**
     * Removes every occurrence of each substring in turn; with no substrings, the input comes back
     * unchanged.
     */
    public static String removeSubstrings(String str, String... toBeRemoved) {
        String tempStr = str;
        for (String substring : toBeRemoved) {
            tempStr = tempStr.replace(substring, "");
        }
        return tempStr;
    }

}
