/*
 * Step five takes blood pressure as two numeric fields, with value0 holding fxpg0.shr and value1
 * holding fxpg0.dia. Both are restored on init and written back together only once both are
 * filled.
 */
package com.user.activity.service.risk8;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select4_blood)
public class Select5Act extends SelectBaseAct {
	@ViewInject(R.id.value1)
	TextView value1;
	String dia = "0123456789";
	String shr = "0123456789";
	@Override
	protected void init() {
		super.init();
		value0.setText(fxpg0.shr);
		value1.setText(fxpg0.dia);
		EditText et = (EditText) value0;
		// The first field is capped at three characters and the second at four; both get the same
		// digits-only set, so no decimal point is accepted.
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, shr);
		
		et = (EditText) value1;
		GetValue.setMaxLength(et, 4);
		GetValue.setInputType(et, dia);
	}

	@Override
	public boolean checked() {
		// value0 is tested before value1, so an empty first field hides the second toast, and
		// neither value is stored until both pass.
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast("请填写收缩压");
			return false;
		} else if (TextUtils.isEmpty(value1.getText())) {
			XApp.showToast("请填写舒张压");
			return false;
		} else {
			fxpg0.shr = value0.getText().toString();
			fxpg0.dia = value1.getText().toString();
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 5;
	}

	@Override
	public String getTip() {
		return "请填写血压";
	}

}
