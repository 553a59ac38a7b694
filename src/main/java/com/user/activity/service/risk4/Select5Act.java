/*
 * Takes systolic pressure in mmHg as up to 3 digits, with no decimal point allowed, and stores the
 * text in fxpg0.shr. An empty field shows getTip() and returns false. No range is checked, so "0"
 * and "999" both pass.
 */
package com.user.activity.service.risk4;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct
{
	String digits = "0123456789";

	@Override
	protected void init()
	{
		super.init();
		unit0.setText("mmHg");
		value0.setText(fxpg0.shr);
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
		fxpg0.shr = value0.getText().toString();
		return true;
	}

	@Override
	public int getIndex()
	{
		return 5;
	}

	@Override
	public String getTip()
	{
		return "请填写收缩压";
	}
}
