/*
 * Step 6: a yes/no choice stored in isSmoking, where the first button maps to "1" and the second
 * to "0".
 */
package com.user.activity.service.risk1;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6_s)
public class Select6Act extends SelectBaseAct {

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton rbs[] = new RadioButton[2];

	@Override
	protected void init() {
		super.init();
		String str = fxpg0.isSmoking;
		// Codes are not in button order: "1" restores the first button and "0" the second, and any
		// other value checks nothing.
		if ("1".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("0".equals(str)) {
			rbs[1].setChecked(true);
		}
	}

	@Override
	public int getIndex() {
		return 6;
	}

	@Override
	public String getTip() {
		return "是否吸烟";
	}

	@Override
	public boolean checked() {
		// With no choice made, a toast is shown and navigation does not happen.
		if (rbs[0].isChecked()) {
			fxpg0.isSmoking = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isSmoking = "0";
		} else {
			XApp.showToast("请选择是否吸烟");
			return false;
		}
		return true;
	}

}
