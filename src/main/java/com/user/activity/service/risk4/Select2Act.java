/*
 * Asks for age as digits only, at most 3 characters, so "105" fits and "1050" does not, and copies
 * the text into fxpg0.age. An empty field shows the getTip() text and blocks the step.
 */
package com.user.activity.service.risk4;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select2Act extends SelectBaseAct
{
	String digits = "0123456789";

	@Override
	protected void init()
	{
		super.init();
		unit0.setText("岁");
		value0.setText(fxpg0.age);
		EditText e=(EditText) value0;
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
		fxpg0.age = value0.getText().toString();
		return true;
	}

	@Override
	public int getIndex()
	{
		return 2;
	}

	@Override
	public String getTip()
	{
		return "请填写年龄";
	}
}
