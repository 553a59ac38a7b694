/*
 * Static helpers for chart screens: integer parsing with a fallback, a null-or-empty check, and
 * conversion of a date string between two patterns.
 */
package com.user.activity.chart;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartUtils {

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat();

    public static int toInt(String text, int defValue) {
        try {
            // Any failure, such as null, non-numeric or out-of-range text, returns defValue
            // instead of throwing.
            return Integer.parseInt(text);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Synchronized because every call rewrites the pattern of the one shared formatter; when
     * parsing fails, the input string is returned unchanged.
     */
    public static final synchronized String formatDate(String infmt,
                                                       String outfmt, String dateStr) {
        try {
            dateFormat.applyPattern(infmt);
            Date date = dateFormat.parse(dateStr);
            dateFormat.applyPattern(outfmt);
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

}
