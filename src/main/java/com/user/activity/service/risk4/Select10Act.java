/*
 * Shows the yes/no question for isDiabetes. It preselects the radio that matches the value already
 * in the shared fxpg0 bean, and writes "1" or "0" back only once the user has made a choice.
 */
package com.user.activity.service.risk4;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select8)
public class Select10Act extends SelectBaseAct
{
	
	@ViewInject({R.id.radio0, R.id.radio1})
	RadioButton[] rbs = new RadioButton[2];

	@Override
	protected void init()
	{
		super.init();
		String isDiabetes = fxpg0.isDiabetes;
		if("1".equals(isDiabetes))
		{
			rbs[0].setChecked(true);
		}else if("0".equals(isDiabetes))
		{
			rbs[1].setChecked(true);
		}
	}

	/**
	 * Radio 0 maps to "1" and radio 1 to "0". If neither is checked, it shows a toast, leaves
	 * fxpg0.isDiabetes unchanged and returns false.
	 */
	@Override
	public boolean checked()
	{
		if (rbs[0].isChecked())
		{
			fxpg0.isDiabetes = "1";
		} else if (rbs[1].isChecked())
		{
			fxpg0.isDiabetes = "0";
		} else
		{
			XApp.showToast("请选择是否患糖尿病");
			return false;
		}
		return true;
	}

	@Override
	public int getIndex()
	{
		return 10;
	}

	@Override
	public String getTip()
	{
		return "是否患糖尿病";
	}
}
