/*
 * Formats and parses dates with SimpleDateFormat under the China locale. It also converts a
 * timestamp in the fixed yyyy-MM-dd HH:mm:ss form into another pattern by parsing it and then
 * formatting it. A failed parse gives null, and a failed conversion gives an empty string.
 */
package com.torvavel.press.user.center.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(Date date, String format) {
        // A new formatter each call, since SimpleDateFormat is not safe to share across threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        // Pattern letters follow SimpleDateFormat; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        return formatter.format(date);
    }

    public static Date parse(String sDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        try {
            return formatter.parse(sDate);
        } catch (ParseException e) {
            // A string that does not match the pattern gives null instead of throwing.
            return null;
        }
    }

    public static String formatTimestamp(String timestamp, String format) {
        // Input must use the yyyy-MM-dd HH:mm:ss pattern; anything else gives an empty string.
        Date date = parse(timestamp, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return "";
        }
        return format(date, format);
    }
}
