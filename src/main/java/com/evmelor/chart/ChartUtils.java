/*
 * Parsing helpers for the chart code, with one shared SimpleDateFormat that every formatDate call
 * re-patterns.
 */
package com.evmelor.chart;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartUtils {
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sdf = new SimpleDateFormat();

    /**
     * Returns defValue for null or non-integer text.
     */
    public static int toInt(String str, int defValue) {
        try {
            defValue = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Synchronized because each call sets the pattern of the one shared sdf twice, once before
     * parse and once before format; on any failure the input string comes back unchanged.
     */
    public static final synchronized String formatDate(String beforelate,
                                                       String afterlate, String strDate) {
        try {
            sdf.applyPattern(beforelate);
            Date date = sdf.parse(strDate);
            sdf.applyPattern(afterlate);
            strDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
