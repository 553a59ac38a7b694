/*
 * Step 5 shares its layout with step 6 and stores the heart murmur answer in isHeartMurmur: "1"
 * for the first radio button and "0" for the second. init restores it, and checked refuses to
 * advance while neither button is chosen.
 */
package com.user.activity.service.riskb;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6_s)
public class Select5Act extends SelectBaseAct {

	@Override
	public int getIndex() {
		return 5;
	}

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@Override
	public String getTip() {
		return "是否患有心脏杂音(三级以上)";
	}

	@Override
	protected void init() {
		super.init();

		String str = fxpg0.isHeartMurmur;
		// A null or unrecognised stored value leaves both buttons clear.
		if ("1".equals(str)) {
			rbs[0].setChecked(true);
		} else if ("0".equals(str)) {
			rbs[1].setChecked(true);
		}
	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.isHeartMurmur = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isHeartMurmur = "0";
		} else {
			XApp.showToast("请选择是否患有心脏杂音");
			return false;
		}
		return true;
	}

}
