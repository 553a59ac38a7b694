/*
 * Takes total cholesterol in mmol/L into fxpg0.cholesterol. Digits and a dot are allowed, up to 4
 * characters, e.g. "5.18". Only emptiness is checked here, and the text is stored without parsing.
 */
package com.user.activity.service.risk4;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select6Act extends SelectBaseAct
{
	String digits = "0123456789.";

	@Override
	protected void init()
	{
		super.init();
		// The layout is the same act_select2 used for age, so the unit label is set here.
		unit0.setText("mmol/L");
		value0.setText(fxpg0.cholesterol);
		EditText e = (EditText) value0;
		GetValue.setMaxLength(e, 4);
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
		fxpg0.cholesterol = value0.getText().toString();
		return true;
	}

	@Override
	public int getIndex()
	{
		return 6;
	}

	@Override
	public String getTip()
	{
		return "请填写总胆固醇";
	}
}
