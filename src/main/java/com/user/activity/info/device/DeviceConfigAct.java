/*
 * Shows whether the device's pressure alarm, bp24 and medication settings are set, and opens the
 * screen that edits each one. The device arrives as the "tag" extra, and its number and index are
 * exposed to GetDeviceSetP through the view interface. The presenter's result comes back through
 * initValue, which replaces the settings bean and relabels the four entries. Each edit screen
 * receives both beans, and a flush message fetches the settings again.
 */
package com.user.activity.info.device;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bean.BindDevicesBean;
import com.bean.DeviceSetBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.info.GetDeviceSetP;
import com.user.activity.setting.NetSettingAct;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;

@ContentView(R.layout.act_device_config)
public class DeviceConfigAct extends BaseAct implements
		GetDeviceSetP.GetDeviceSetV {
	BindDevicesBean devicebean;
	String deviceNo;
	String deviceIndex;
	DeviceSetBean device;
	GetDeviceSetP deviceP;

	@Override
	protected void init() {
		setTitle(R.string.dev_setting_arg);
		// Expects the BindDevicesBean that the bound-device list puts under "tag"; it must be
		// present for the next lines.
		devicebean = (BindDevicesBean) getIntent().getSerializableExtra(
				"tag");
		deviceNo = devicebean.deviceNo;
		deviceIndex = devicebean.deviceIndex;
		System.out.println(devicebean);
		// Starts as an empty bean so a tap before the load finishes still passes a non-null
		// settings bean to the edit screens.
		device = new DeviceSetBean();
		deviceP = new GetDeviceSetP();
		deviceP.init(this);
		deviceP.start();
	}

	@OnClick({ R.id.pressure, R.id.pres_conf, R.id.medic, R.id.wifi })
	public void ToNext(View v) {
		switch (v.getId()) {
		case R.id.pressure:
			Intent pres = new Intent(DeviceConfigAct.this,
					PresureRemindAct.class);
			// "device" and "value" are the extra keys the edit screens read back.
			pres.putExtra("device", devicebean);
			pres.putExtra("value", device);
			startActivity(pres);
			break;
		case R.id.pres_conf:
			Intent presconf = new Intent(DeviceConfigAct.this,
					PresureSetAct.class);
			presconf.putExtra("device", devicebean);
			presconf.putExtra("value", device);
			startActivity(presconf);
			break;
		case R.id.medic:

			Intent medi = new Intent(DeviceConfigAct.this, MedicRemindAct.class);
			medi.putExtra("device", devicebean);
			medi.putExtra("value", device);
			startActivity(medi);

			break;
		case R.id.wifi:

			// Only types containing W open the network settings screen; other types get a toast,
			// matching the label set in initValue.
			if(devicebean.deviceType.contains("W")){
				Intent wifi = new Intent(DeviceConfigAct.this, NetSettingAct.class);
				wifi.putExtra("tag", devicebean.deviceSerial);
				startActivity(wifi);
			}else {
				XApp.showToast(R.string.dev_no_set_wifi);
			}


			break;

		}

	}

	@ViewInject(R.id.pressure)
	TextView pressure;
	@ViewInject(R.id.pres_conf)
	TextView pres_conf;
	@ViewInject(R.id.medic)
	TextView medic;
	@ViewInject(R.id.wifi)
	TextView wifi;

	@Override
	public void initValue(DeviceSetBean device) {
		this.device = device;
		// A flag that is null or empty counts as not set; any other value shows as set.
		if ("".equals(device.bpAlarmFlag)||device.bpAlarmFlag==null) {
			pressure.setText(R.string.nosettinged);
		} else {

			pressure.setText(R.string.settinged);

		}
		if ("".equals(device.mediAlarmFlag)||device.mediAlarmFlag==null) {
			medic.setText(R.string.nosettinged);
		} else {
			medic.setText(R.string.settinged);
		}

		if ("".equals(device.bp24Flag)||device.bp24Flag==null) {
			pres_conf.setText(R.string.nosettinged);
		} else {
			pres_conf.setText(R.string.settinged);
		}

		// Uses the same W test as the wifi click, so the label and the action agree.
		if(devicebean.deviceType.contains("W")){
			wifi.setText(R.string.settingable);
		}else{
			wifi.setText(R.string.no_use);
		}

	}

	@Override
	public String deviceNo() {
		// deviceNo and deviceIndex tell GetDeviceSetP which device to load.
		return deviceNo;
	}

	@Override
	public String deviceIndex() {
		return deviceIndex;
	}

	@Override
	protected void handle(Message msg) {
		super.handle(msg);
		// R.id.flush is the id MedicRemindAct.success sends through UiHandler; on it the settings
		// are fetched again.
		if (msg.what == R.id.flush) {
			deviceP.start();
		}
	}

}
