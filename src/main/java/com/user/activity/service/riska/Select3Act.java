/*
 * Height and weight step, with two inputs restored from and saved to fxpg0. Height is configured
 * through GetValue with length 3 and whole digits only. Weight gets length 4 and also accepts a
 * decimal point. Advancing is allowed only when both fields contain text.
 */
package com.user.activity.service.riska;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct{
	
	@ViewInject(R.id.value1)
	TextView value1;
	String digits="0123456789";
	/**
	 * The extra '.' is what lets weight take a value such as 62.5, which height's digit set does
	 * not allow.
	 */
	String wdigits="0123456789.";
	
	@Override
	protected void init() {
		super.init();
		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);
		EditText et=(EditText) value0;
		GetValue.setMaxLength(et,3);
		GetValue.setInputType(et, digits);
		et=(EditText) value1;
		GetValue.setMaxLength(et,4);
		GetValue.setInputType(et, wdigits);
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
		// Height is tested first, so when both fields are empty only the height prompt appears.
		// Nothing is stored unless both fields pass.
		if(TextUtils.isEmpty(value0.getText())){
			XApp.showToast("请填写身高");
			return false;
		}else if(TextUtils.isEmpty(value1.getText())){
			XApp.showToast("请填写体重");
			return false;
		}else{
			fxpg0.height=value0.getText().toString();
			fxpg0.weight=value1.getText().toString();
		}
		return true;
	}
}
