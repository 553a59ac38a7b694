/*
 * Takes HDL cholesterol in mmol/L into fxpg0.HDLC as text, rejecting only an empty field. Digits
 * and a dot are allowed but only up to 3 characters, one fewer than the total cholesterol step. A
 * value such as "1.2" fits, while "1.25" does not.
 */
package com.user.activity.service.risk4;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select8Act extends SelectBaseAct
{
	String digits = "0123456789.";

	@Override
	protected void init()
	{
		super.init();
		unit0.setText("mmol/L");
		value0.setText(fxpg0.HDLC);
		EditText e = (EditText) value0;
		GetValue.setMaxLength(e, 3);
		GetValue.setInputType(e, digits);
	}

	@Override
	public boolean checked()
	{
		if (TextUtils.isEmpty(value0.getText()))
		{
			XApp.showToast(getTip());
			return false;
		}
		fxpg0.HDLC = value0.getText().toString();
		return true;
	}
	
	@Override
	public int getIndex()
	{
		return 8;
	}

	@Override
	public String getTip()
	{
		return "请填写血清高密度脂蛋白胆固醇";
	}
}
