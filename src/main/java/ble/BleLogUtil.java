/*
 * Sends debug messages to Android's log, under the caller's tag or the fixed tag "ble".
 */
package ble;

import android.util.Log;

/**
 * The Bluetooth code's debug log.
 */
public class BleLogUtil {
	private static final String TAG = "ble";

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
