/*
 * Collects height and weight as raw text into fxpg0.height and fxpg0.weight. Height takes up to 3
 * digits; weight also allows a dot and up to 4 characters, e.g. "72.5".
 */
package com.user.activity.service.risk4;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct
{
	@ViewInject(R.id.value1)
	TextView value1;
	String digits = "0123456789";
	String wdigits = "0123456789.";

	@Override
	protected void init()
	{
		super.init();
		value0.setText(fxpg0.height);
		value1.setText(fxpg0.weight);
		EditText e = (EditText) value0;
		GetValue.setMaxLength(e, 3);
		GetValue.setInputType(e, digits);
		EditText e1 = (EditText) value1;
		GetValue.setMaxLength(e1, 4);
		GetValue.setInputType(e1, wdigits);
	}

	@Override
	public boolean checked()
	{
		// Height is checked before weight, so with both empty only the height toast appears.
		// Neither field is written unless both are filled.
		if (TextUtils.isEmpty(value0.getText()))
		{
			XApp.showToast("请填写身高");
			return false;
		}
		if (TextUtils.isEmpty(value1.getText()))
		{
			XApp.showToast("请填写体重");
			return false;
		}
		fxpg0.height = value0.getText().toString();
		fxpg0.weight = value1.getText().toString();
		return true;
	}

	@Override
	public int getIndex()
	{
		return 3;
	}

	@Override
	public String getTip()
	{
		return "请填写身高体重";
	}

}
