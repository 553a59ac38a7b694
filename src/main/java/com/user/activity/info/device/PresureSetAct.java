package com.user.activity.info.device;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * The 24-hour blood pressure measuring of a BP device: switched on or off like the alarm.
 */
@ContentView(R.layout.act_presure_set)
public class PresureSetAct extends PresureRemindAct {

	@Override
	protected void init() {
		super.init();
		setTitle("24小时血压");
	}

	@Override
	protected String getFlag() {
		return device.bp24Flag;
	}

	@Override
	protected void setFlag(String flag) {
		device.bp24Flag = flag;
	}
}
