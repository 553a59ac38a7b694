/*
 * Step 2: a numeric age field with a unit label, loaded from the shared bean's age field and
 * written back to it.
 */
package com.user.activity.service.risk1;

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
		EditText edt = (EditText) value0;
		// Limits the field to three characters taken from the digits string, using GetValue.
		GetValue.setMaxLength(edt, 3);
		GetValue.setInputType(edt, digits);
	}
	@Override
	public int getIndex() {
		return 2;
	}

	@Override
	public String getTip() {
		return "请填写年龄";
	}

	@Override
	public boolean checked() {
		// An empty field is rejected; otherwise the text is stored as typed, without parsing.
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast(getTip());
			return false;
		}
		fxpg0.age = value0.getText().toString();
		return true;
	}

}
