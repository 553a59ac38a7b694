/*
 * Hub screen for a portable device. Each of six entries opens its own screen through one shared
 * click handler. The device-change entry is shown only when the phone can use Bluetooth Low
 * Energy. That check passes only when three things hold: the SDK level is at least 18, the system
 * reports the LE feature, and a default Bluetooth adapter exists.
 */
package com.user.activity.info;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.evmelor.info.BloodRateAct;
import com.evmelor.info.FamilyNumAct;
import com.evmelor.user.R;
import com.user.activity.setting.SettingAct;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;

/**
 * 便携设备
 * 
 * 
 */
@ContentView(R.layout.act_access)
public class AccessAct extends BaseAct {

	@ViewInject(R.id.change_equ)
	LinearLayout change_equ;

	Intent intent;

	@OnClick({ R.id.setting, R.id.change_equ, R.id.blood_rate, R.id.heart_reat,	R.id.my_remind, R.id.family_phone })
	public void onclick(View v) {
		// Every id listed in @OnClick has a case here, so intent is always assigned before
		// startActivity.
		switch (v.getId()) {
		case R.id.setting:
			intent = new Intent(this, SettingAct.class);
			break;
		case R.id.change_equ:
			intent = new Intent(this, ChangeEquAct.class);
			break;
		case R.id.heart_reat:
			intent = new Intent(this, HeartRateAct.class);
			break;
		case R.id.blood_rate:
			intent = new Intent(this, BloodRateAct.class);
			break;
		case R.id.my_remind:
			intent = new Intent(this, RemindAct.class);
			break;
		case R.id.family_phone:
			intent = new Intent(this, FamilyNumAct.class);
			break;
		}
		startActivity(intent);
	}

	/**
	 * 判断是否支持蓝牙4.0
	 * 
	 * @return
	 */
	private boolean isBleAble() {
		// 首先判断Android SDK版本是否支持
		if (Build.VERSION.SDK_INT < 18)
			return false;
		// 根据系统特征（硬件特征）判断手机是否有蓝牙4.0
		if (!XApp.getContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
			return false;
		// A null default adapter means the device has no Bluetooth at all, even if the feature
		// flag passed.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
			return false;
		return true;
	}

	@Override
	protected void init() {
		setTitle(this.getResources().getString(R.string.access_title));
		// Hiding with GONE also removes the row's space from the layout.
		if (isBleAble()) {
			change_equ.setVisibility(View.VISIBLE);
		} else {
			change_equ.setVisibility(View.GONE);
		}

	}

	/**
	 * This screen handles no messages.
	 */
	@Override
	protected void handle(Message msg) {

	}

}
