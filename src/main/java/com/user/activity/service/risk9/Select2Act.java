/*
 * Sex step: init ticks the radio button matching the stored fxpg0.sex code, and checked writes the
 * ticked button's code back, blocking the move on when neither is ticked.
 */
package com.user.activity.service.risk9;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 * 性别
 */
@ContentView(R.layout.act_select1_s)
public class Select2Act extends SelectBaseAct {
	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@Override
	protected void init() {
		super.init();
		String sex = fxpg0.sex;
		// Code "1" maps to the first button and "2" to the second; any other stored value, null
		// included, leaves both unticked.
		if ("1".equals(sex)) {
			rbs[0].setChecked(true);
		} else if ("2".equals(sex)) {
			rbs[1].setChecked(true);
		}
	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.sex = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.sex = "2";
		} else {
			XApp.showToast("请选择性别");
			return false;
		}
		return true;
	}
	@Override
	public int getIndex() {
		return 2;
	}
	@Override
	public String getTip() {
		return "请选择性别";
	}
}
