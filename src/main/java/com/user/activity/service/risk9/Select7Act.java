/*
 * Heart-failure step: the first radio button is yes and stores "1", the second is no and stores
 * "0" in fxpg0.isHeartFailure; init restores that choice and checked holds the wizard until one is
 * ticked.
 */
package com.user.activity.service.risk9;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 * 是否患心力衰竭
 */
@ContentView(R.layout.act_select6_s)
public class Select7Act extends SelectBaseAct {
	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@Override
	protected void init() {
		super.init();

		String isHeartFailure = fxpg0.isHeartFailure;
		// Yes is "1" and no is "0", so button order runs opposite to the numeric codes.
		if ("1".equals(isHeartFailure)) {
			rbs[0].setChecked(true);
		} else if ("0".equals(isHeartFailure)) {
			rbs[1].setChecked(true);
		}

	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.isHeartFailure = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isHeartFailure = "0";
		} else {
			XApp.showToast("请选择是否患心力衰竭");
			return false;
		}

		return true;
	}
	@Override
	public int getIndex() {
		return 7;
	}
	@Override
	public String getTip() {
		return "是否患心力衰竭";
	}
}
