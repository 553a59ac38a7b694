/*
 * Height and weight step: init loads both values from fxpg0 into two fields, and checked demands
 * each in turn before saving both back, so nothing is written unless both are filled.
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
 * 身高体重
 */
@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct {
	@ViewInject(R.id.value1)
	TextView value1;

	String digits = "0123456789";
	/**
	 * Weight also accepts a decimal point, so "72.5" uses all four characters of the limit set
	 * below.
	 */
	String wdigits = "0123456789.";

	@Override
	protected void init() {
		super.init();
		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);

		EditText _value0 = (EditText) value0;
		GetValue.setMaxLength(_value0, 3);
		GetValue.setInputType(_value0, digits);
		
		EditText _value1 = (EditText) value1;
		GetValue.setMaxLength(_value1, 4);
		GetValue.setInputType(_value1, wdigits);
	}

	@Override
	public boolean checked() {
		// Height is tested first, so with both fields empty only the height toast appears.
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast("请填写身高");
			return false;
		}
		if (TextUtils.isEmpty(value1.getText())) {
			XApp.showToast("请填写体重");
			return false;
		}

		fxpg0.height = value0.getText().toString();
		fxpg0.weight = value1.getText().toString();

		return true;
	}
	@Override
	public int getIndex() {
		return 3;
	}
	@Override
	public String getTip() {
		return "请填写身高体重";
	}
}
