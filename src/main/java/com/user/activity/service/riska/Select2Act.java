/*
 * Age step. It shows the stored age with the unit 岁 and configures the field through GetValue with
 * length 3 and the digits 0–9. On advance it copies non-empty text into fxpg0.age, and an empty
 * field shows the tip and blocks navigation.
 */
package com.user.activity.service.riska;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select2Act extends SelectBaseAct{

	String digits="0123456789";
	@Override
	protected void init() {
		super.init();
		unit0.setText("岁");
		value0.setText(fxpg0.age);
		// The cast throws ClassCastException if the layout's value0 is not an EditText.
		EditText et=(EditText) value0;
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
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
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast(getTip());
			return false;
		}else{
			fxpg0.age=value0.getText().toString();
		}
		return true;
	}
}
