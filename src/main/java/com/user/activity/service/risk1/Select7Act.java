/*
 * Final step 7: four disease checkboxes plus a mutually exclusive "none" box, encoded into the
 * bean's type field as a four-character string of '0' and '1'. Instead of opening another step,
 * next asks whether to save to the health record, sets isSave, then starts the CommitP submission.
 * As a CommitP.CommitV, the activity supplies the shared bean through getValue, and toNext opens
 * the result screen with the returned FxpgResult before finishing.
 */
package com.user.activity.service.risk1;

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
public class Select7Act extends SelectBaseAct implements CommitP.CommitV, CompoundButton.OnCheckedChangeListener {
	@ViewInject(R.id.check)
	CheckBox noneBox;
	@ViewInject(R.id.toNext)
	Button toNext;
	@ViewInject({ R.id.check0, R.id.check1, R.id.check2, R.id.check3 })
	CheckBox check[] = new CheckBox[4];
	CommitP commitp;

	@Override
	protected void init() {
		super.init();
		toNext.setText("提交");
		commitp = new CommitP("C098");
		commitp.init(this);
		noneBox.setOnCheckedChangeListener(this);
		String type = fxpg0.type;
		// The none box is checked before the restore loop so that a blank or all-'0' type shows
		// "none", and any '1' found later unchecks it. Listeners are attached first, so this
		// initial state already runs the exclusion logic.
		noneBox.setChecked(true);
		int i = 4;
		while (--i >= 0) {
			check[i].setOnCheckedChangeListener(this);
		}
		if (!TextUtils.isEmpty(type)) {
			// Only the first four characters count; for "0101", boxes 1 and 3 are checked.
			i = Math.min(type.length(), 4);
			while (--i >= 0) {
				if (type.charAt(i) - '0' == 1) {
					check[i].setChecked(true);
					noneBox.setChecked(false);
				}
			}
		}
	}

	@Override
	public int getIndex() {
		return 7;
	}

	@Override
	public String getTip() {
		return "是否同时患有以下疾病";
	}

	@Override
	public boolean checked() {
		// This check always passes. With only the none box checked, all four boxes are clear and
		// the result is "0000"; checking boxes 0 and 2 gives "1010".
		StringBuilder sb = new StringBuilder(4);
		int i = 0;
		while (i < 4) {
			if (check[i].isChecked()) {
				sb.append('1');
			} else {
				sb.append('0');
			}
			i++;
		}
		fxpg0.type = sb.toString();
		return true;
	}

	@Override
	public void next(View view) {
		if (checked()) {
			new PromptDialog.Builder(this).setViewStyle(1)
					.setTitle("是否保存到您的健康档案中").setMessage("详细的健康档案有助于您的健康管理。")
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
	public void toNext(FxpgResult result) {
		FxpgResultAct.fxpg = (FxpgBean) getValue();
		Intent intent = new Intent(this, FxpgResultAct.class);
		intent.putExtra("result", result);
		intent.putExtra("flag", getSubTitle());
		startActivity(intent);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking "none" clears every disease box, and checking any disease box clears "none";
		// unchecking a box changes nothing else.
		if(buttonView.getId() == R.id.check){
			if(isChecked){
				int i = check.length;
				while (--i >= 0) {
					check[i].setChecked(false);
				}
			}
		}else if(isChecked){
			noneBox.setChecked(false);
		}
	}

}
