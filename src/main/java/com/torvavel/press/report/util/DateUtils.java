/*
 * Converts between dates and strings with SimpleDateFormat under the China locale. It also
 * reformats a timestamp string by parsing it with the fixed yyyy-MM-dd HH:mm:ss pattern and
 * formatting the result with any other pattern.
 */
package com.torvavel.press.report.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static String format(Date date, String pattern) {
		// A new formatter is made on every call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * Parses from the start of the string with the given pattern, and returns null rather than
	 * throwing when the text does not match.
	 */
	public static Date parse(String source, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
		Date date = null;
		try {
			date = formatter.parse(source);
		} catch (ParseException e) {
			// unparseable input yields null
		}
		return date;

	}
	
	/**
	 * Converts in two steps, parse and then format; a pattern of "HH:mm", for example, keeps only
	 * the hours and minutes of the parsed time.
	 */
	public static String formatDateString(String source, String pattern) {
		// Source must match "yyyy-MM-dd HH:mm:ss"; otherwise an empty string is returned.
		Date date = parse(source, "yyyy-MM-dd HH:mm:ss");
		if(date == null) return "";
		return format(date, pattern);
	}
}
