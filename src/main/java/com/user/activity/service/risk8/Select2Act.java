/*
 * Step two of the wizard is a numeric text field for age, prefilled from fxpg0.age and copied back
 * only after checked finds it non-empty.
 */
package com.user.activity.service.risk8;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select2Act extends SelectBaseAct {
	String digits = "0123456789";
	@Override
	protected void init() {
		super.init();
		unit0.setText("岁");
		value0.setText(fxpg0.age);
		EditText et = (EditText) value0;
		// A three-character limit and the digit set go to GetValue; checked itself tests only for
		// emptiness, not range or format.
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
	}

	@Override
	public boolean checked() {
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast(getTip());
			return false;
		} else {
			fxpg0.age = value0.getText().toString();
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 2;
	}

	@Override
	public String getTip() {
		return "请填写年龄";
	}
}
