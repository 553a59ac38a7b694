/*
 * Runs a Bluetooth LE scan for a device whose name matches the view's and whose advertisement
 * lists an ffe0 or ff12 service. The scan ends on the first match or when message 2, posted to the
 * view's handler 8 s after start, reaches handle(). stop() reports noDev only when nothing matched
 * in that scan.
 */
package com.telbelix.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import ble.BleUtils;

import com.telbelix.BaseP;
import com.telbelix.BaseV;

import java.util.UUID;

@SuppressLint("NewApi")
public class ScanDevP extends BaseP<ScanDevP.ScanDevV> implements BluetoothAdapter.LeScanCallback {
	private static final long TIME_SCAN = 8 * 1000;
	private boolean mBtScaning;
	private BluetoothDevice device;

	@Override
	public void handle(Message msg) {
		if (msg.what == 2) {
			stop();
		}
	}

	@Override
	public void start() {
		// Cleared so that a match from an earlier scan does not stop noDev() from firing.
		device = null;
		mBtScaning = true;
		BluetoothAdapter.getDefaultAdapter().startLeScan(this);
		mBaseV.getHandler().sendEmptyMessageDelayed(2, TIME_SCAN);
	}

	/**
	 * 停止搜索
	 **/

	public void stop() {
		// Makes stop() idempotent, so the timeout message after an early match does nothing.
		if (!mBtScaning)
			return;
		mBtScaning = false;
		BluetoothAdapter.getDefaultAdapter().stopLeScan(this);
		if (device == null) {
			mBaseV.noDev();
		}
	}

	@Override
	public void onLeScan(BluetoothDevice d, int rssi, byte[] scanRecord) {
		// getDevName() must not be null. A device with a null name never matches.
		if (mBaseV.getDevName().equals(d.getName())) {
			// the first advertised ffe0/ff12 service reports the device
			for (UUID u : BleUtils.parseUUIDs(scanRecord)) {
				// Characters 4 to 8 of a UUID string are its 16-bit short form, for example
				// "0000ffe0-0000-1000-8000-00805f9b34fb" gives "ffe0".
				String s = u.toString().substring(4, 8);
				if (s.compareToIgnoreCase("ffe0") == 0 || s.compareToIgnoreCase("ff12") == 0) {
					device = d;
					// Called after device is set, so stop() skips noDev() before findDev() reports
					// the match.
					stop();
					mBaseV.findDev(device);
					break;
				}
			}
		}
	}

	public static interface ScanDevV extends BaseV {
		String getDevName();

		Handler getHandler();

		void noDev();

		void findDev(BluetoothDevice dev);
	}
}
