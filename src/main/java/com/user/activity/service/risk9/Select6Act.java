/*
 * Mean systolic pressure step, following the single-value pattern: fxpg0.shr is loaded into a
 * three-digit field labelled mmHg and written back only when the field is non-empty.
 */
package com.user.activity.service.risk9;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 * 平均收缩压
 */
@ContentView(R.layout.act_select2_s)
public class Select6Act extends SelectBaseAct {
	String digits = "0123456789";

	@Override
	protected void init() {
		super.init();
		unit0.setText("mmHg");
		value0.setText(fxpg0.shr);

		EditText _value0 = (EditText) value0;
		GetValue.setMaxLength(_value0, 3);
		GetValue.setInputType(_value0, digits);
	}

	@Override
	public boolean checked() {
		if (TextUtils.isEmpty(value0.getText())) {
			// The toast reuses getTip, so the prompt matches the question shown in the header.
			XApp.showToast(getTip());
			return false;
		}

		fxpg0.shr = value0.getText().toString();

		return true;
	}
	@Override
	public int getIndex() {
		return 6;
	}
	@Override
	public String getTip() {
		return "请填写平均收缩压";
	}
}
