/*
 * Step 1 of the risk questionnaire: a two-button choice restored from, and saved back to, the
 * shared bean's sex field as code "1" or "2".
 */
package com.user.activity.service.risk1;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton rbs[] = new RadioButton[2];

	@Override
	protected void init() {
		super.init();
		String str = fxpg0.sex;
		// Any other value, null included, leaves both buttons unchecked.
		if ("1".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("2".equals(str)) {
			rbs[1].setChecked(true);
		}
	}

	@Override
	public int getIndex() {
		return 1;
	}

	@Override
	public String getTip() {
		return "请选择性别";
	}

	@Override
	public boolean checked() {
		// If neither button is checked, a toast is shown and navigation is blocked.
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

}
