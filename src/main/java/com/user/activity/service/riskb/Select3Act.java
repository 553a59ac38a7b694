/*
 * Step 3 collects height in value0 and weight in value1, and init fills both from the shared
 * record. Height is handed to GetValue with length 3 and digits only. Weight gets length 4, and
 * its allowed characters add a dot. checked tests height before weight, with a separate toast for
 * each.
 */
package com.user.activity.service.riskb;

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

	@Override
	public int getIndex() {
		return 3;
	}

	@ViewInject(R.id.value1)
	TextView value1;

	@Override
	public String getTip() {
		return "请填写身高体重";
	}

	String digits = "0123456789";
	String wdigits = "0123456789.";

	@Override
	protected void init() {
		super.init();

		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);

		EditText edit = (EditText) value0;
		GetValue.setMaxLength(edit, 3);
		GetValue.setInputType(edit, digits);

		edit = (EditText) value1;
		GetValue.setMaxLength(edit, 4);
		GetValue.setInputType(edit, wdigits);
	}

	@Override
	public boolean checked() {
		if (TextUtils.isEmpty(value0.getText())) {
			XApp.showToast("请填写身高");
			return false;
		}
		if (TextUtils.isEmpty(value1.getText())) {
			XApp.showToast("请填写体重");
			return false;
		}
		// Both fields are written only after both checks pass, so a rejected attempt leaves the
		// record untouched.
		fxpg0.height = value0.getText().toString();
		fxpg0.weight = value1.getText().toString();
		return true;
	}

}
