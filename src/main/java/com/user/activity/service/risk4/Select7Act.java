/*
 * Yes/no question for smoking: radio 0 maps to isSmoking "1" and radio 1 to "0", in both init and
 * checked(). A stored value other than "1" or "0" leaves both radios unchecked, and checked() then
 * refuses to continue and shows a toast.
 */
package com.user.activity.service.risk4;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6)
public class Select7Act extends SelectBaseAct 
{
	@ViewInject({ R.id.radio0, R.id.radio1 })
    RadioButton[] rbs = new RadioButton[2];
	@Override
	protected void init()
	{
		super.init();
		String isSmoking = fxpg0.isSmoking;
		if("1".equals(isSmoking))
		{
			rbs[0].setChecked(true);
		}else if("0".equals(isSmoking))
		{
			rbs[1].setChecked(true);
		}
	}

	@Override
	public boolean checked()
	{
		if (rbs[0].isChecked())
		{
			fxpg0.isSmoking = "1";
		} else if (rbs[1].isChecked())
		{
			fxpg0.isSmoking = "0";
		} else
		{
			XApp.showToast("请选择是否吸烟");
			return false;
		}
		return true;
	}
	
	@Override
	public int getIndex()
	{
		return 7;
	}

	@Override
	public String getTip()
	{
		return "是否吸烟";
	}
}
