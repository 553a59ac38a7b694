/*
 * Step 1 of the shared assessment wizard: init preselects one of two radio buttons from the shared
 * record's sex code, and checked writes "1" or "2" back into that record.
 */
package com.user.activity.service.riskb;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {

	@Override
	public int getIndex() {
		return 1;
	}

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@Override
	public String getTip() {
		return "请选择性别";
	}

	@Override
	protected void init() {
		super.init();

		String str = fxpg0.sex;
		// Any other stored value, null included, leaves both buttons unchecked, so checked()
		// refuses to advance until one is picked.
		if ("1".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("2".equals(str)) {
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

}
