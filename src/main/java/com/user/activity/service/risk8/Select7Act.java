/*
 * Step seven reads total cholesterol in mmol/L from a single field, prefilled from
 * fxpg0.cholesterol and saved only when non-empty.
 */
package com.user.activity.service.risk8;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select7Act extends SelectBaseAct {
	String digits = "0123456789.";
	@Override
	protected void init() {
		super.init();
		unit0.setText("mmol/L");
		value0.setText(fxpg0.cholesterol);
		EditText et = (EditText) value0;
		// Unlike age, the accepted set includes '.', and the same three-character limit is passed,
		// so a decimal reading must fit in three characters, for example 5.2.
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
	}

	@Override
	public boolean checked() {
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast(getTip());
			return false;
		} else {
			fxpg0.cholesterol = value0.getText().toString();
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 7;
	}

	@Override
	public String getTip() {
		return "请填写血清总胆固醇";
	}
}
