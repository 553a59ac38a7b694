/*
 * Step four records a three-way radio choice in fxpg0.occupation as "0", "1" or "2", and uses the
 * same codes when it restores the selection on init.
 */
package com.user.activity.service.risk8;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
	@ViewInject({R.id.radio0, R.id.radio1, R.id.radio2})
	RadioButton[] rbs = new RadioButton[3];

	@Override
	protected void init() {
		super.init();
		String t = fxpg0.occupation;
		// These codes start at "0", unlike the "1"/"2" codes used in step one; an unknown code or
		// null leaves no button checked.
		if ("0".equals(t)) {
			rbs[0].setChecked(true);
		} else if ("1".equals(t)) {
			rbs[1].setChecked(true);
		} else if ("2".equals(t)) {
			rbs[2].setChecked(true);
		}
	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.occupation = "0";
		} else if (rbs[1].isChecked()) {
			fxpg0.occupation = "1";
		} else if (rbs[2].isChecked()) {
			fxpg0.occupation = "2";
		} else {
			XApp.showToast("请选择职业类型");
			return false;
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 4;
	}

	@Override
	public String getTip() {
		return "请选择职业类型";
	}
}
