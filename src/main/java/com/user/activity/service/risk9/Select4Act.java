/*
 * Occupation-type step: the three radio buttons map in order to the codes "0", "1" and "2" in
 * fxpg0.occupation; init restores the stored choice and checked saves the ticked one or blocks
 * with a toast.
 */
package com.user.activity.service.risk9;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 * 职业类型
 */
@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
	@ViewInject({ R.id.radio0, R.id.radio1, R.id.radio2 })
	RadioButton[] rbs = new RadioButton[3];

	@Override
	protected void init() {
		super.init();

		String occupation = fxpg0.occupation;
		if ("0".equals(occupation)) {
			rbs[0].setChecked(true);
		} else if ("1".equals(occupation)) {
			rbs[1].setChecked(true);
		} else if ("2".equals(occupation)) {
			rbs[2].setChecked(true);
		}

	}

	@Override
	public boolean checked() {
		// Buttons are tested in array order, so if more than one were ticked the lowest index
		// would win.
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
