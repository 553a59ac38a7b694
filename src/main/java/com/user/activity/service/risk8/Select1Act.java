/*
 * Collects the first wizard answer as a two-way radio choice. It restores the choice from the
 * shared fxpg0.sex on init and writes "1" or "2" back only when checked succeeds.
 */
package com.user.activity.service.risk8;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {
	@ViewInject({R.id.radio0, R.id.radio1})
	RadioButton[] rbs = new RadioButton[2];

	@Override
	protected void init() {
		super.init();
		String v = fxpg0.sex;
		// Any other value, including null, leaves both buttons unchecked.
		if ("1".equals(v)) {
			rbs[0].setChecked(true);
		} else if ("2".equals(v)) {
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
			XApp.showToast(getTip());
			return false;
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 1;
	}

	@Override
	public String getTip() {
		return "请选择性别";
	}
}
