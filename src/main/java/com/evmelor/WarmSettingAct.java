/*
 * Toggles a per-user reminder flag kept in Cache under the user number plus "WarmSetting": no
 * stored value means on, and a stored "1" means off.
 */
package com.evmelor;

import android.os.Bundle;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_warm_setting)
public class WarmSettingAct extends BaseAct implements CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.checkBox)
	CheckBox checkBox;

	@Override
	protected void handle(Message msg) {

	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("提醒设置");

		String string = Cache.create().get(Configs.getUserNo() + "WarmSetting");
		if (string == null) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		// The listener is attached after the initial setChecked, so loading the saved state writes
		// nothing back.
		checkBox.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Cache.create().put(Configs.getUserNo() + "WarmSetting",isChecked?null:"1");
	}

}
