/*
 * Step 6 records the medication question in the shared record's isMedication, as "1" for the first
 * radio button and "0" for the second. init restores the stored choice, and checked rejects an
 * unanswered question with a toast.
 */
package com.user.activity.service.riskb;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6_s)
public class Select6Act extends SelectBaseAct {

	@Override
	public int getIndex() {
		return 6;
	}

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@Override
	public String getTip() {
		return "是否启动药物治疗";
	}

	@Override
	protected void init() {
		super.init();

		String str = fxpg0.isMedication;
		// A null or unknown stored value leaves both unchecked.
		if ("1".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("0".equals(str)) {
			rbs[1].setChecked(true);
		}
	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.isMedication = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isMedication = "0";
		} else {
			XApp.showToast("请选择是否启动药物治疗");
			return false;
		}
		return true;
	}
}
