/*
 * PR-interval step: init shows fxpg0.PRInterval in a field labelled in milliseconds and limited to
 * three digits, and checked stores a non-empty entry back into fxpg0.PRInterval.
 */
package com.user.activity.service.risk9;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 * 心电图PR
 */
@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct {
	@ViewInject(R.id.value1)
	TextView value1;

	String digits = "0123456789";

	@Override
	protected void init() {
		super.init();
		unit0.setText("ms");
		value0.setText(fxpg0.PRInterval);

		EditText _value0 = (EditText) value0;
		// Three digits caps the entry at 999 ms.
		GetValue.setMaxLength(_value0, 3);
		GetValue.setInputType(_value0, digits);
	}

	@Override
	public boolean checked() {
		// Only emptiness is tested; any digit string within the cap, "0" included, is accepted.
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast("请填写心电图PR间期");
			return false;
		}

		fxpg0.PRInterval = value0.getText().toString();

		return true;
	}

	@Override
	public int getIndex() {
		return 5;
	}

	@Override
	public String getTip() {
		return "请填写心电图PR间期";
	}
}
