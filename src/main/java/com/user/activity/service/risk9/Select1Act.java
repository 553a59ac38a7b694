/*
 * Age step of the wizard: init fills the field from the shared fxpg0.age and limits it to three
 * digits, and checked refuses an empty field with a toast before copying the text back into
 * fxpg0.age.
 */
package com.user.activity.service.risk9;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 * 年龄
 */
@ContentView(R.layout.act_select_s)
public class Select1Act extends SelectBaseAct {
	String digits = "0123456789";

	@Override
	protected void init() {
		super.init();
		unit0.setText("岁");
		value0.setText(fxpg0.age);

		EditText _value0 = (EditText) value0;
		GetValue.setMaxLength((EditText) value0, 3);
		GetValue.setInputType(_value0, digits);
	}

	@Override
	public boolean checked() {
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast(getTip());
			return false;
		}

		fxpg0.age = value0.getText().toString();

		return true;
	}

	@Override
	public int getIndex() {
		return 1;
	}

	@Override
	public String getTip() {
		return "请填写年龄";
	}
}
