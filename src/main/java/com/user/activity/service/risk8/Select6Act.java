/*
 * Step six asks whether the user smokes and, if so, the daily amount. A radio group drives the
 * form: init restores fxpg0.isSmoking and fxpg0.dailySmokeAmt, and onCheckedChanged enables or
 * greys out the amount field and its labels as the choice changes. checked writes both fields back
 * and forces the amount to "0" for a non-smoker.
 */
package com.user.activity.service.risk8;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select5_smonk)
public class Select6Act extends SelectBaseAct implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.count)
	TextView count;
	@ViewInject(R.id.item)
	TextView item;
	@ViewInject(R.id.rg)
	RadioGroup rg;
	@ViewInject({R.id.radio0, R.id.radio1})
	RadioButton[] rbs = new RadioButton[2];
	String digits = "0123456789";
	
	@Override
	protected void init() {
		super.init();
		// The listener is attached before the radio state is restored, so the setChecked calls
		// below also fire onCheckedChanged, which repeats the enabling and colouring done inline.
		rg.setOnCheckedChangeListener(this);

		String isSmoking = fxpg0.isSmoking;
		value0.setText(fxpg0.dailySmokeAmt);
		EditText et = (EditText) value0;
		
		// With no saved answer, neither button is checked and the field and labels keep their
		// layout state.
		if ("1".equals(isSmoking)) {
			rbs[0].setChecked(true);
			value0.setEnabled(true);
			item.setTextColor(getResources().getColor(R.color.black));
			count.setTextColor(getResources().getColor(R.color.black));
		} else if ("0".equals(isSmoking)) {
			value0.setEnabled(false);
			item.setTextColor(getResources().getColor(R.color.gray));
			count.setTextColor(getResources().getColor(R.color.gray));
			rbs[1].setChecked(true);
		}
		GetValue.setMaxLength(et, 3);
		GetValue.setInputType(et, digits);
	}

	@Override
	public boolean checked() {
		if (rbs[0].isChecked()) {
			fxpg0.isSmoking = "1";
			// Only the smoker branch requires an amount; any amount typed before switching to the
			// other button is replaced by "0".
			if (TextUtils.isEmpty(value0.getText())) {
				XApp.showToast("请填写日吸烟量");
				return false;
			}
			fxpg0.dailySmokeAmt = value0.getText().toString();
		} else if (rbs[1].isChecked()) {
			fxpg0.isSmoking = "0";
			fxpg0.dailySmokeAmt = "0";
		} else {
			XApp.showToast("请选择是否吸烟");
			return false;
		}
		return true;
	}

	@Override
	public int getIndex() {
		return 6;
	}

	@Override
	public String getTip() {
		return "是否吸烟";
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (rbs[0].isChecked()) {
			value0.setEnabled(true);
			item.setTextColor(getResources().getColor(R.color.black));
			count.setTextColor(getResources().getColor(R.color.black));
		} else if (rbs[1].isChecked()) {
			value0.setEnabled(false);
			item.setTextColor(getResources().getColor(R.color.gray));
			count.setTextColor(getResources().getColor(R.color.gray));
		}
	}
}
