package com.user.activity.info.device;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.BindDevicesBean;
import com.bean.DeviceSetBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;
import com.telbelix.BaseP;
import com.telbelix.info.AddDeviceSetP;

/**
 * The blood pressure alarm of a BP device (extras "device", "value"): switched on or off, and
 * saved at once (C085); the device screen reloads after.
 */
@ContentView(R.layout.act_presure_remind)
public class PresureRemindAct extends BaseAct implements CompoundButton.OnCheckedChangeListener, AddDeviceSetP.AddDeviceSetV {
	@ViewInject(R.id.check)
	CheckBox check;
	BindDevicesBean bd;
	DeviceSetBean device;
	BaseP<AddDeviceSetP.AddDeviceSetV> mAddDeviceSetP;

	@Override
	protected void init() {
		setTitle(R.string.bp_remind);
		bd = (BindDevicesBean) getIntent().getSerializableExtra("device");
		device = (DeviceSetBean) getIntent().getSerializableExtra("value");
		mAddDeviceSetP = new AddDeviceSetP().init(this);
		check.setChecked("1".equals(getFlag()));
		check.setOnCheckedChangeListener(this);
	}

	protected String getFlag() {
		return device.bpAlarmFlag;
	}

	protected void setFlag(String flag) {
		device.bpAlarmFlag = flag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setFlag(isChecked ? "1" : "0");
		mAddDeviceSetP.start();
	}

	@Override
	public String deviceIndex() {
		return bd.deviceIndex;
	}

	@Override
	public String deviceNo() {
		return bd.deviceNo;
	}

	@Override
	public DeviceSetBean getValue() {
		return device;
	}

	@Override
	public void success() {
		XApp.showToast(R.string.text_set_ok);
		UiHandler.create(R.id.flush).send();
	}
}
