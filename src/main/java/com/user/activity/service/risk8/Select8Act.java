/*
 * The final step records which conditions apply as a four-character flag string in fxpg0.type and
 * submits the whole fxpg0 answer set. A "none" box and the four condition boxes clear each other
 * through onCheckedChanged. Pressing next, relabelled as submit, asks whether to save to the
 * health record, sets fxpg0.isSave and starts the CommitP created in init. toNext, the CommitV
 * callback, hands fxpg0 and the result to FxpgResultAct and closes this screen.
 */
package com.user.activity.service.risk8;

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
public class Select8Act extends SelectBaseAct implements CommitP.CommitV, 
	CompoundButton.OnCheckedChangeListener{
	@ViewInject({R.id.check0,R.id.check1, R.id.check2, R.id.check3})
	CheckBox[] check = new CheckBox[4];
	@ViewInject(R.id.check)
	CheckBox noneBox;
	@ViewInject(R.id.toNext)
	Button toNext;
	CommitP commitp;
	@Override
	protected void init() {
		super.init();
		toNext.setText("提交");
		commitp = new CommitP("C236");
		commitp.init(this);
		noneBox.setOnCheckedChangeListener(this);
		String t = fxpg0.type;
		// noneBox is checked first so that any restored flag below overrides it. The four
		// listeners are set before restoring, so restoring also runs onCheckedChanged, which
		// clears noneBox.
		noneBox.setChecked(true);
		
		for (int i = 4; --i >= 0;) {
			check[i].setOnCheckedChangeListener(this);
		}
		if (!TextUtils.isEmpty(t)) {
			// Reads at most the first four characters and treats only '1' as set; for type "0100",
			// check[1] is checked and noneBox is cleared.
			for(int i = Math.min(t.length(), 4); --i >= 0;) {
				if (t.charAt(i) - '0' == 1) {
					check[i].setChecked(true);
					noneBox.setChecked(false);
				}
			}
		}

		check[0].setText("\t糖尿病");
		check[1].setText("\t冠心病");
		// Only two conditions are shown, but the hidden boxes still keep their positions in the
		// flag string.
		check[2].setVisibility(View.INVISIBLE);
		check[3].setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean checked() {
		// This method always returns true, so submitting with nothing ticked yields "0000".
		StringBuilder b = new StringBuilder(4);
		for (int i = 0; i < 4; i++) {
			if (check[i].isChecked()) {
				b.append('1');
			} else {
				b.append('0');
			}
		}
		fxpg0.type = b.toString();
		return true;
	}

	@Override
	public int getIndex() {
		return 8;
	}

	@Override
	public String getTip() {
		return "是否同时患有以下疾病";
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
			}).setButton2("是", new PromptDialog.OnClickListener() {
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
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (buttonView.getId() == R.id.check) {
			if (isChecked) {
				for (int i = check.length; --i >= 0;) {
					check[i].setChecked(false);
				}
			}
		} else {
			if (isChecked) {
				noneBox.setChecked(false);
			}
		}
	}
}
