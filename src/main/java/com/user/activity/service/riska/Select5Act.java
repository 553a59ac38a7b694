/*
 * Vital-capacity step, with the unit CL. It follows the single-field pattern of the age step, but
 * GetValue gets length 4 instead of 3. On advance, non-empty digits go into fxpg0.vitalCapacity,
 * and an empty field shows the tip and blocks navigation.
 */
package com.user.activity.service.riska;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct{

	String digits="0123456789";
	@Override
	protected void init() {
		super.init();
		unit0.setText("CL");
		value0.setText(fxpg0.vitalCapacity);
		EditText et=(EditText) value0;
		// A length of 4 gives room for four-digit readings, where the age and heart-rate fields
		// use 3.
		GetValue.setMaxLength(et, 4);
		GetValue.setInputType(et, digits);
	}
	
	@Override
	public int getIndex() {
		return 5;
	}

	@Override
	public String getTip() {
		return "请填写肺活量";
	}
	
	@Override
	public boolean checked() {
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast(getTip());
			return false;
		}else{
			fxpg0.vitalCapacity=value0.getText().toString();
		}
		return true;
	}
}
