/*
 * Step 4: a three-button choice for occupation type, mapped to the codes "0", "1" and "2" in the
 * shared bean, both when restoring and when saving.
 */
package com.user.activity.service.risk1;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
	@ViewInject({ R.id.radio0, R.id.radio1, R.id.radio2 })
	RadioButton rbs[] = new RadioButton[3];

	@Override
	protected void init() {
		super.init();
		String str = fxpg0.occupation;
		// The code doubles as the button index; an unknown or null code leaves all three
		// unchecked.
		if ("0".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("1".equals(str)) {
			rbs[1].setChecked(true);
		} else if ("2".equals(str)) {
			rbs[2].setChecked(true);
		}
	}

	@Override
	public int getIndex() {
		return 4;
	}

	@Override
	public String getTip() {
		return "请选择职业类型";
	}

	@Override
	public boolean checked() {
		// With no selection, a toast is shown and the user stays on this step.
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
