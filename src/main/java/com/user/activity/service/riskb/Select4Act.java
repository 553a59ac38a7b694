/*
 * Step 4 maps three radio buttons, in order, to occupation codes "0", "1" and "2" in the shared
 * record. init checks the button matching the stored code. checked writes the code of the first
 * checked button, or toasts and returns false.
 */
package com.user.activity.service.riskb;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {

	@Override
	public int getIndex() {
		return 4;
	}

	@ViewInject({ R.id.radio0, R.id.radio1, R.id.radio2 })
	RadioButton[] rbs = new RadioButton[3];

	@Override
	public String getTip() {
		return "请选择职业类型";
	}

	@Override
	protected void init() {
		super.init();

		String str = fxpg0.occupation;
		// Unlike steps 1, 5 and 6, codes here start at "0", so the first button stands for "0".
		if ("0".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("1".equals(str)) {
			rbs[1].setChecked(true);
		} else if ("2".equals(str)) {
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

}
