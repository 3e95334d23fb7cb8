/*
 * Formats and parses dates with a per-call SimpleDateFormat in Locale.CHINA. convertDateFormat
 * joins the two steps: it parses a fixed input pattern, then formats the result.
 */
package com.torvavel.press.detail.page.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * @param dateFormat :e.g:yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date, String dateFormat) {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe.
        // Locale.CHINA keeps month and day names the same on every device locale.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return format.format(date);
    }


    /**
     * 将字符串转化成Date类型，解析失败返回 null
     */
    public static Date parseDate(String date, String pattern) {
        Date returnDate = null;
        // Uses the same locale as formatDate, so a string produced with a given pattern parses
        // back with that pattern.
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // A ParseException leaves returnDate null, so callers must check for null.
            returnDate = df.parse(date);
        } catch (ParseException ex) {
        }
        return returnDate;
    }

    /**
     * 转化日期格式
     *
     * @param inputDate     原始日期字符串
     * @param targetPattern 目标格式
     */
    public static String convertDateFormat(String inputDate, String targetPattern) {
        // The input must be "yyyy-MM-dd HH:mm:ss". For example, "2020-01-05 08:30:00" with "MM-dd"
        // gives "01-05", and input that does not parse gives "".
        Date parseDate = parseDate(inputDate, "yyyy-MM-dd HH:mm:ss");
        // The empty string, not null, is returned so callers can put the result straight into a
        // text view.
        if (parseDate == null) return "";
        return formatDate(parseDate, targetPattern);
    }
}
