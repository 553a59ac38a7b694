/*
 * Small helpers: the app's version code and name from PackageManager, a mobile number check, a
 * null-or-empty list test, a raw resource decoded into a Bitmap, and a px-to-sp conversion.
 */
package com.ralvoro;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Matches "1" followed by exactly ten digits, so a leading "+" or any space makes it fail.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNo(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isEmptyAsArray(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static Bitmap readDrawableBitmap(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			// The stream is closed even when decoding throws; decodeStream gives null for data it
			// can't decode.
			IOUtils.close(is);
		}
	}

	public static float px2sp(Context context, float px) {
		// scaledDensity includes the user's font scale, so 30px at 3.0 gives 10sp.
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
