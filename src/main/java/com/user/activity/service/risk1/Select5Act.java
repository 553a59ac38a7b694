/*
 * Step 5: a single numeric field shown with an mmHg unit, restored from and saved to the bean's
 * shr field as text.
 */
package com.user.activity.service.risk1;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct {
	String digits = "0123456789";
	
	@Override
	protected void init() {
		super.init();
		unit0.setText("mmHg");
		value0.setText(fxpg0.shr);
		EditText edt = (EditText) value0;
		// Same limits as the age step: at most three characters from the digits string.
		GetValue.setMaxLength(edt, 3);
		GetValue.setInputType(edt, digits);
	}
	@Override
	public int getIndex() {
		return 5;
	}

	@Override
	public String getTip() {
		return "请填写收缩压";
	}

	@Override
	public boolean checked() {
		// Empty input keeps the user on this step.
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast(getTip());
			return false;
		}
		fxpg0.shr = value0.getText().toString();
		return true;
	}

}
