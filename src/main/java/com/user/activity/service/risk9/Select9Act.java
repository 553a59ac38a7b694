/*
 * Final medication step: it records fxpg0.isMedication like the other yes/no steps, but replaces
 * the base next so that, once the answer passes checked, a dialog asks whether to save to the
 * health record, sets fxpg0.isSave and starts a CommitP submission. toNext, given an FxpgResult,
 * hands the filled bean to FxpgResultAct through its static field and opens that screen in place
 * of this one.
 */
package com.user.activity.service.risk9;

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

/**
 * 是否启动降压药物治疗
 */
@ContentView(R.layout.act_select9)
public class Select9Act extends SelectBaseAct implements CommitP.CommitV {
	@ViewInject({ R.id.radio0, R.id.radio1 })
	RadioButton[] rbs = new RadioButton[2];

	@ViewInject(R.id.tips)
	TextView tips;
	@ViewInject(R.id.toNext)
	Button toNextl;

	CommitP commitp;

	@Override
	protected void init() {
		super.init();

		// The shared next button reads as submit on this last step.
		toNextl.setText("提交");

		// Built and bound to this activity in init so that either dialog button can start it
		// later.
		commitp = new CommitP("C237");
		commitp.init(this);

		String isMedication = fxpg0.isMedication;
		if ("1".equals(isMedication)) {
			rbs[0].setChecked(true);
		} else if ("0".equals(isMedication)) {
			rbs[1].setChecked(true);
		}

	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.isMedication = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isMedication = "0";
		} else {
			XApp.showToast("请选择是否启动降压药物治疗");
			return false;
		}

		return true;
	}

	@Override
	public Object getValue() {
		// Returns the shared fxpg0 bean; toNext casts it back to FxpgBean for the result screen.
		return fxpg0;
	}

	@Override
	public void toNext(FxpgResult result) {
		FxpgResultAct.fxpg = (FxpgBean) getValue();

		Intent intent = new Intent(this, FxpgResultAct.class);
		intent.putExtra("result", result);
		intent.putExtra("flag", getSubTitle());
		startActivity(intent);
		finish();
	}

	/**
	 * 最后一步：询问是否保存到健康档案后提交
	 */
	@Override
	public void next(View view) {
		// The base next would index S[9], past the end of the nine-entry array; here both dialog
		// answers set isSave before starting the submission, so the bean carries the choice.
		if (checked()) {
			new PromptDialog.Builder(this).setViewStyle(1)
					.setTitle("是否保存到您的健康档案中").setMessage("详细的健康档案有助于您的健康管理。")
					.setTitleColor(getResources().getColor(R.color.white))
					.setButton1("否", new PromptDialog.OnClickListener() {
						public void onClick(Dialog dialog, int which) {
							fxpg0.isSave = "0";
							commitp.start();
							dialog.dismiss();
						}
					}).setButton2("是", new PromptDialog.OnClickListener() {
						public void onClick(Dialog dialog, int which) {
							fxpg0.isSave = "1";
							commitp.start();
							dialog.dismiss();
						}
					}).show();
		}
	}

	@Override
	public int getIndex() {
		return 9;
	}

	@Override
	public String getTip() {
		return "是否启动降压药物治疗";
	}
}
