/*
 * Small static helpers for month lengths, zero-padded number strings and pattern-based date
 * formatting and parsing, built on the platform's date utilities. Parse failures are logged
 * through LogUtils, not thrown, so callers get 0 or null back.
 */
package com.torvavel.press.observe.utils;

import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils extends android.text.format.DateUtils {
    @Retention(RetentionPolicy.SOURCE)
    public @interface DifferenceMode {
    }

    /**
     * Months 1, 3, 5, 7, 8, 10 and 12 give 31, and 4, 6, 9 and 11 give 30. Every other month
     * number, including 2 and out-of-range values such as 0 or 13, takes the February path. There,
     * a year of zero or below gives 29; otherwise the Gregorian leap rule applies, so year 100
     * gives 28 and year 400 gives 29.
     */
    public static int daysInMonth(int year, int month) {
        String[] maxDaysInMonth = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] minDaysInMonth = new String[]{"4", "6", "9", "11"};

        List<String> maxDaysMonthList = Arrays.asList(maxDaysInMonth);
        List<String> minDaysMonthList = Arrays.asList(minDaysInMonth);

        if (maxDaysMonthList.contains(String.valueOf(month))) {
            return 31;
        }
        if (minDaysMonthList.contains(String.valueOf(month))) {
            return 30;
        }
        if (year <= 0) {
            return 29;
        }
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            return 29;
        }
        return 28;
    }


    /**
     * Drops one leading "0" before parsing, so "09" becomes 9. "0" alone becomes an empty string,
     * which fails like any non-numeric input: it is logged and 0 is returned.
     */
    public static int parseIntLeadingZero(@NonNull String val) {
        try {
            return Integer.parseInt(val.startsWith("0") ? val.substring(1) : val);
        } catch (NumberFormatException e) {
            LogUtils.warnThrowable(e);
        }
        return 0;
    }

    @NonNull
    public static String padTwoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * 通过时间模板格式化时间
     */
    public static String formatWithPattern(Date date, String pattern) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.PRC).format(date);
    }

    /**
     * 通过时间模板解析时间字符串
     */
    public static Date parseWithPattern(String dateStr, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.PRC).parse(dateStr);
            return new Date(date.getTime());
        } catch (ParseException e) {
            LogUtils.warnThrowable(e);
        }
        // Reached only when the text does not match the pattern, so callers must handle null.
        return null;
    }

    public static Date parseDateTime(String dateStr) {
        return parseWithPattern(dateStr, "yyyy-MM-dd HH:mm:ss");
    }
}
