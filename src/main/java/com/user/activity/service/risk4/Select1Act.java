/*
 * Collects sex and, for women only, menopause status. The second row of radios (rbss) stays
 * disabled and unchecked unless rbs[1] is checked. The listener on rbs[1] toggles that row through
 * changeFlag. checked() writes "1" or "2" to fxpg0.sex and, for "2", also requires a menopause
 * answer, while for "1" it leaves fxpg0.isMenopause as it was.
 */
package com.user.activity.service.risk4;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_heart_1)
public class Select1Act extends SelectBaseAct implements
		CompoundButton.OnCheckedChangeListener
{

	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];
	@ViewInject({ R.id.radio0s, R.id.radio1s })
	RadioButton[] rbss = new RadioButton[2];

	@ViewInject(R.id.tips)
	TextView tips;

	@Override
	protected void init()
	{
		super.init();
		// The row starts disabled. For a stored sex of "2" it is enabled again before the
		// menopause radios are restored, because changeFlag unchecks them.
		changeFlag(false);
		String sex = fxpg0.sex;
		if ("1".equals(sex))
		{
			rbs[0].setChecked(true);
		} else if ("2".equals(sex))
		{
			rbs[1].setChecked(true);
			changeFlag(true);
			String isMenopause = fxpg0.isMenopause;
			if ("1".equals(isMenopause))
			{
				rbss[0].setChecked(true);
			} else if ("0".equals(isMenopause))
			{
				rbss[1].setChecked(true);
			}
		}
		// Registered only after the stored values are restored, so restoring them does not call
		// changeFlag and clear the menopause choice.
		rbs[1].setOnCheckedChangeListener(this);
	}

	public void changeFlag(boolean flag)
	{
		rbss[0].setChecked(false);
		rbss[0].setEnabled(flag);
		rbss[1].setChecked(false);
		rbss[1].setEnabled(flag);
		tips.setEnabled(flag);
	}

	@Override
	public int getIndex()
	{
		return 1;
	}

	@Override
	public String getTip()
	{
		return "请选择性别";
	}

	@Override
	public boolean checked()
	{
		if (rbs[0].isChecked())
		{
			fxpg0.sex = "1";
		} else if (rbs[1].isChecked())
		{
			fxpg0.sex = "2";
			if (rbss[0].isChecked())
			{
				fxpg0.isMenopause = "1";
			} else if (rbss[1].isChecked())
			{
				fxpg0.isMenopause = "0";
			} else
			{
				XApp.showToast("请选择是否绝经");
				return false;
			}
		} else
		{
			XApp.showToast("请选择性别");
			return false;
		}
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isCheck)
	{
		changeFlag(isCheck);
	}
}
