/*
 * Final step: records whether drug treatment is started in fxpg0.isMedication, then submits. The
 * next button is relabelled and, once checked() passes, a prompt asks whether to save to the
 * health record; either answer sets fxpg0.isSave and calls commitp.start(). As the CommitP.CommitV
 * callback, toNext receives the FxpgResult, publishes the bean through the static
 * FxpgResultAct.fxpg field, opens the result screen and closes this one.
 */
package com.user.activity.service.risk4;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.service.FxpgResultAct;
import com.ralvoro.XApp;

import google.zxing.client.android.view.PromptDialog;

@ContentView(R.layout.act_select9)
public class Select11Act extends SelectBaseAct implements CommitP.CommitV
{

	@ViewInject({R.id.radio0, R.id.radio1})
	RadioButton[] rbs = new RadioButton[2];
	@ViewInject(R.id.tips)
	TextView tips;
	@ViewInject(R.id.toNext)
	Button toNextl;
	CommitP commitp;

	@Override
	protected void init()
	{
		super.init();
		toNextl.setText("提交");
		// The CommitP is built and bound to this activity in init, so it exists before either
		// dialog button can call start().
		commitp = new CommitP("C232");
		commitp.init(this);
		String  isMedication = fxpg0.isMedication;
		if("1".equals(isMedication))
		{
			rbs[0].setChecked(true);
		}else if("0".equals(isMedication))
		{
			rbs[1].setChecked(true);
		}
	}

	@Override
	public boolean checked()
	{
		if (rbs[0].isChecked())
		{
			fxpg0.isMedication = "1";
		} else if (rbs[1].isChecked())
		{
			fxpg0.isMedication = "0";
		} else
		{
			XApp.showToast("请选择是否启动降压药物治疗");
			return false;
		}
		return true;
	}

	/**
	 * Returns the fxpg0 instance itself, which toNext casts back to FxpgBean.
	 */
	@Override
	public Object getValue()
	{
		return fxpg0;
	}

	@Override
	public void toNext(FxpgResult result)
	{
		// The static field is set before the activity starts so FxpgResultAct can read the bean.
		// finish() then removes this step from the back stack.
		FxpgResultAct.fxpg = (FxpgBean) getValue();
		Intent intent = new Intent(this, FxpgResultAct.class);
		intent.putExtra("result", result);
		intent.putExtra("flag", getSubTitle());
		startActivity(intent);
		finish();
	}

	@Override
	public void next(View v)
	{
		if (checked())
		{
			new PromptDialog.Builder(this).setViewStyle(1)
					.setTitle("是否保存到您的健康档案中")
					.setMessage("详细的健康档案有助于您的健康管理。")
					.setTitleColor(getResources().getColor(R.color.white))
					.setButton1("否", new PromptDialog.OnClickListener()
					{
						@Override
						public void onClick(Dialog dialog, int which)
						{
							fxpg0.isSave = "0";
							commitp.start();
							dialog.dismiss();
						}
					}).setButton2("是", new PromptDialog.OnClickListener()
					{

						@Override
						public void onClick(Dialog dialog, int which)
						{
							fxpg0.isSave = "1";
							commitp.start();
							dialog.dismiss();
						}
					}).show();
		}
	}

	@Override
	public int getIndex()
	{
		return 11;
	}

	@Override
	public String getTip()
	{
		return "是否启动药物治疗";
	}
}
