/*
 * Step 2 collects age. init sets the unit label, fills value0 from the shared record and hands
 * GetValue a length of 3 with the digit characters. checked toasts the tip and returns false on an
 * empty field; otherwise it stores the text.
 */
package com.user.activity.service.riskb;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_s)
public class Select2Act extends SelectBaseAct {

	@Override
	public int getIndex() {
		return 2;
	}

	@Override
	public String getTip() {
		return "请填写年龄";
	}

	String digits = "0123456789";

	@Override
	protected void init() {
		super.init();

		unit0.setText("岁");
		value0.setText(fxpg0.age);
		EditText edit = (EditText) value0;
		GetValue.setMaxLength(edit, 3);
		GetValue.setInputType(edit, digits);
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
}
