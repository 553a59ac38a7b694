/*
 * Lets the user send Wi-Fi credentials to the device whose serial arrives as extra "tag". The SSID
 * field is prefilled from the phone's current connection. save starts one request and keeps its
 * id, and handle closes the screen only when that request succeeds.
 */
package com.user.activity.setting;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

/**
 * The Wi-Fi of a Wi-Fi BP device (extra "tag", its serial): the network's name (the phone's
 * current one to start with) and password are set for the device (C085).
 */
@ContentView(R.layout.act_net_setting)
public class NetSettingAct extends BaseAct {
	@ViewInject(R.id.wifi)
	EditText ssid;
	@ViewInject(R.id.password)
	EditText password;
	int what;

	@Override
	protected void init() {
		setTitle(R.string.title_net_setting);
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// getSystemService may give null, and then the prefill is skipped.
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		// Android returns a UTF-8 SSID wrapped in double quotes; they are stripped so the device
		// gets the bare name.
		if (info != null && info.getSSID() != null)
			ssid.setText(info.getSSID().replace("\"", ""));
	}

	@OnClick(R.id.save)
	public void save(View v) {
		if (ssid.getText().length() == 0) {
			XApp.showToast(R.string.toast_please_select_wifi);
			return;
		}
		startP();
		// The id from start lets handle ignore replies to other requests.
		what = Task.create().setRes(R.array.req_C085, getIntent().getStringExtra("tag"), "wifi")
				.put("wifiSsid", ssid.getText().toString()).put("wifiPassword", password.getText().toString()).start();
	}

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			stopP();
			// arg1 0 means success; otherwise obj carries the text shown to the user.
			if (msg.arg1 == 0) {
				XApp.showToast(R.string.toast_con_wifi);
				finish();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
