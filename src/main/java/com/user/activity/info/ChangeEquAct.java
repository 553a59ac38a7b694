/*
 * ScanDevP looks for a device named "BD" plus the typed number, reading that name from getDevName
 * and reporting through noDev or findDev. Its messages come back through a main-thread Handler
 * that passes each one to the presenter. A found device's name is stored and the screen closes.
 */
package com.user.activity.info;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.Cache;
import com.ralvoro.XApp;
import com.telbelix.ble.ScanDevP;

/**
 * Chooses the ECG device: its number is entered, the device "BD" + number is looked for
 * nearby, and once found it is remembered as the usual device (Cache "BD").
 */
@ContentView(R.layout.act_change_equ)
public class ChangeEquAct extends BaseAct implements ScanDevP.ScanDevV {
	@ViewInject(R.id.deviceId)
	EditText deviceId;
	ScanDevP mScanDevP;
	/**
	 * ScanDevP gets this handler through getHandler, so each of its messages comes back to
	 * mScanDevP.handle on the main thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			mScanDevP.handle(msg);
		}
	};

	@Override
	protected void init() {
		setTitle(R.string.change_equ);
		mScanDevP = (ScanDevP) new ScanDevP().init(this);
		String dev = Cache.create().get("BD");
		// The stored name's first two characters, the "BD" prefix, are dropped, e.g. "BD1234"
		// shows "1234".
		if (dev != null)
			deviceId.setText(dev.substring(2));
	}

	@OnClick(R.id.surch)
	public void search(View v) {
		if (deviceId.getText().length() == 0) {
			XApp.showToast("请输入设备编号");
			return;
		}
		// The waiting state starts before the scan; noDev and findDev both call stopP to end it.
		startP();
		mScanDevP.start();
	}

	@Override
	public String getDevName() {
		// Surrounding spaces in the typed number are trimmed.
		return "BD" + deviceId.getText().toString().trim();
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void noDev() {
		stopP();
		XApp.showToast(R.string.ble_no_find_dev);
	}

	@Override
	public void findDev(BluetoothDevice dev) {
		stopP();
		Cache.create().put("BD", dev.getName());
		XApp.showToast(R.string.toast_setting_ok);
		finish();
	}
}
