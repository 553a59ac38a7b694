/*
 * Final step of the assessment: four disease checkboxes, the last one hidden, plus a none box,
 * stored in the shared record's type as a four-character '0'/'1' string. next stores that string
 * and asks through a two-button dialog whether to save. It then sets isSave to "0" or "1" and
 * starts the CommitP request. toNext, the CommitV callback, passes the result to FxpgResultAct and
 * closes this screen.
 */
package com.user.activity.service.riskb;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.service.FxpgResultAct;

import google.zxing.client.android.view.PromptDialog;

@ContentView(R.layout.act_select5_s)
public class Select7Act extends SelectBaseAct implements CommitP.CommitV,
		CompoundButton.OnCheckedChangeListener {

	@Override
	public int getIndex() {
		return 7;
	}

	@ViewInject({ R.id.check0, R.id.check1, R.id.check2, R.id.check3 })
	CheckBox[] check = new CheckBox[4];

	@Override
	public String getTip() {
		return "是否同时患有以下疾病";
	}

	CommitP commitp;

	@ViewInject(R.id.check)
	CheckBox noneCheck;
	@ViewInject(R.id.toNext)
	Button toNext;

	@Override
	protected void init() {
		super.init();

		toNext.setText("提交");

		this.commitp = new CommitP("C239");
		commitp.init(this);

		noneCheck.setOnCheckedChangeListener(this);
		String str = fxpg0.type;
		// This is checked before the disease boxes get listeners, so its own listener clears them
		// without firing anything. A stored '1' below then unchecks it again through the disease
		// box listener.
		noneCheck.setChecked(true);
		for (int i = 4; --i >= 0;) {
			check[i].setOnCheckedChangeListener(this);
		}

		// type holds one '0'/'1' flag per disease checkbox
		if (!TextUtils.isEmpty(str)) {
			for (int i = Math.min(str.length(), 4); --i >= 0;)
				if (str.charAt(i) - '0' == 1) {
					check[i].setChecked(true);
					noneCheck.setChecked(false);
				}
		}

		check[0].setText("	糖尿病");
		check[1].setText("	左室肥厚");
		check[2].setText("	心肌梗死");
		check[3].setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean checked() {
		// Always returns true: ticking nothing is allowed and yields "0000", the same string as
		// ticking only the none box.
		StringBuilder builder = new StringBuilder(4);
		for (int i = 0; i < 4; i++) {
			boolean flag = check[i].isChecked();
			if (flag) {
				builder.append('1');
			} else {
				builder.append('0');
			}
		}
		fxpg0.type = builder.toString();
		return true;
	}

	@Override
	public void next(View v) {
		if (checked()) {
			new PromptDialog.Builder(this)
					.setViewStyle(1)
					.setTitle("是否保存到您的健康档案中")
					.setMessage("详细的健康档案有助于您的健康管理。")
					.setTitleColor(getResources().getColor(R.color.white))
					.setButton1("否", new PromptDialog.OnClickListener() {
						@Override
						public void onClick(Dialog dialog, int which) {
							fxpg0.isSave = "0";
							commitp.start();
							dialog.dismiss();
						}
					})
					.setButton2("是", new PromptDialog.OnClickListener() {
						@Override
						public void onClick(Dialog dialog, int which) {
							fxpg0.isSave = "1";
							commitp.start();
							dialog.dismiss();
						}
					}).show();
		}
	}

	@Override
	public Object getValue() {
		return fxpg0;
	}

	@Override
	public void toNext(FxpgResult FxpgResult) {
		// The record goes through a static field of FxpgResultAct; only the result and subtitle
		// travel as intent extras.
		FxpgResultAct.fxpg = (FxpgBean) getValue();
		Intent in = new Intent(this, FxpgResultAct.class);
		in.putExtra("result", FxpgResult);
		in.putExtra("flag", getSubTitle());
		startActivity(in);
		this.finish();
	}

	// the "none" box and the disease boxes exclude each other
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checking reacts here. Unchecking a box changes nothing else, so all five boxes can
		// end up clear.
		if (buttonView.getId() == R.id.check) {
			if (isChecked) {
				int i = check.length;
				for (; --i >= 0;)
					check[i].setChecked(false);
			}
		} else {
			if (isChecked) {
				noneCheck.setChecked(false);
			}
		}
	}
}
