/*
 * Heart-rate step, with the unit 次/min. It is built on the shared act_select2_s layout, and the
 * field is configured through GetValue with length 3 and digits only. On advance, non-empty text
 * is saved into fxpg0.heartRate, and an empty field shows the tip and blocks navigation.
 */
package com.user.activity.service.riska;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select6Act extends SelectBaseAct{

	String digits="0123456789";
	@Override
	protected void init() {
		super.init();
		unit0.setText("次/min");
		value0.setText(fxpg0.heartRate);
		EditText et=(EditText) value0;
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
	}
	
	@Override
	public int getIndex() {
		return 6;
	}

	@Override
	public String getTip() {
		return "请填写心率";
	}
	
	@Override
	public boolean checked() {
		// An empty field leaves the value already stored in fxpg0.heartRate unchanged.
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast(getTip());
			return false;
		}else{
			fxpg0.heartRate=value0.getText().toString();
		}
		return true;
	}
}
