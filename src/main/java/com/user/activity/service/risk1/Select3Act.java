/*
 * Step 3: two numeric fields for height and weight, loaded from the shared bean and saved back
 * only when both are filled.
 */
package com.user.activity.service.risk1;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct {
	
	String digits = "0123456789";
	String wdigits = "0123456789.";
	
	@ViewInject(R.id.value1)
	TextView value1;

	@Override
	protected void init() {
		super.init();
		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);
		EditText edt = (EditText) value0;
		GetValue.setMaxLength(edt, 3);
		GetValue.setInputType(edt, digits);
		// Weight allows four characters including a dot, so a value such as 65.5 fits, while
		// height takes three digits only.
		edt = (EditText) value1;
		GetValue.setMaxLength(edt, 4);
		GetValue.setInputType(edt, wdigits);
	}
	
	@Override
	public int getIndex() {
		return 3;
	}

	@Override
	public String getTip() {
		return "请填写身高体重";
	}

	@Override
	public boolean checked() {
		// Height is checked before weight, each with its own toast; neither field is stored unless
		// both pass.
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast("请填写身高");
			return false;
		}
		if(TextUtils.isEmpty(value1.getText())){
			XApp.showToast("请填写体重");
			return false;
		}
		fxpg0.height = value0.getText().toString();
		fxpg0.weight = value1.getText().toString();
		return true;
	}

}
