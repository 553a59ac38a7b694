/*
 * Step three asks for height and weight in two text fields. Both are restored from fxpg0 on init
 * and saved together only when neither is empty.
 */
package com.user.activity.service.risk8;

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
	@ViewInject(R.id.value1)
	TextView value1;
	String digits = "0123456789";
	String wdigits = "0123456789.";

	@Override
	protected void init() {
		super.init();
		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);
		EditText et = (EditText) value0;
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
		
		// The same et variable is reused for the second field, which gets a limit of four and
		// wdigits, the digits plus '.', so a weight such as 72.5 fits in four characters.
		et = (EditText) value1;
		GetValue.setMaxLength(et, 4);
		GetValue.setInputType(et, wdigits);
	}

	@Override
	public boolean checked() {
		// Height is tested first, so with both fields empty only the height toast shows; nothing
		// is written to fxpg0 unless both fields pass.
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast("请填写身高");
			return false;
		} else if (TextUtils.isEmpty(value1.getText())) {
			XApp.showToast("请填写体重");
			return false;
		} else {
			fxpg0.height = value0.getText().toString();
			fxpg0.weight = value1.getText().toString();
		}
		return true;
	}

	@Override
	public String getTip() {
		return "请填写身高体重";
	}

	@Override
	public int getIndex() {
		return 3;
	}
}
