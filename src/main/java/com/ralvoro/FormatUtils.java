/*
 * Formats dates and numbers with a new SimpleDateFormat or DecimalFormat on each call, and parses
 * text with a fallback. parse gives null, and the toX methods give the caller's default, for null
 * or unparsable text. The three-argument formatDate chains parse into format and hands back the
 * input text when parsing fails.
 */
package com.ralvoro;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and number formatting; the parsers give the default for null or bad text.
 */
public class FormatUtils {

	public static String formatDate(String pattern, Date date) {
		// A new formatter on each call, because a SimpleDateFormat holds state while it works and
		// can't be shared between threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String formatDate(String pattern) {
		return formatDate(pattern, new Date());
	}

	/** Reformats a date text; text that doesn't match fromPattern is returned as it is. */
	public static String formatDate(String fromPattern, String toPattern, String value) {
		Date date = parse(fromPattern, value);
		return date == null ? value : formatDate(toPattern, date);
	}

	public static Date parse(String pattern, String value) {
		if (value == null)
			return null;
		try {
			// The whole text need not match, since parse reads a matching prefix and ignores
			// whatever follows it.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDouble(String pattern, double value) {
		return new DecimalFormat(pattern).format(value);
	}

	public static String formatDouble(String pattern, Double value) {
		// A null Double gives an empty string; otherwise pattern "0.0" and 72.36 give "72.4".
		return value == null ? "" : formatDouble(pattern, value.doubleValue());
	}

	public static double toDouble(String value, double defValue) {
		try {
			// Null text throws NullPointerException at trim, and the catch turns that into
			// defValue like any other bad text.
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static float toFloat(String value, float defValue) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static int toInteger(String value, int defValue) {
		try {
			// A number outside the int range, such as "3000000000", fails to parse and gives
			// defValue.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static long toLong(String value, long defValue) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	/** A range such as "60-100". */
	public static String toString(int low, char separator, int high) {
		// String.valueOf keeps the char from being added to low as a number, so toString(60, '-',
		// 100) gives "60-100".
		return low + String.valueOf(separator) + high;
	}

	public static String toString(int low, char separator, int high, String unit) {
		return toString(low, separator, high) + unit;
	}

	/** "--" for a missing value. */
	public static String toString(String value) {
		return TextUtils.isEmpty(value) ? "--" : value;
	}
}
