/*
 * Edits a two-state code, either stopDrinkMark or smokeStatusCode of a PersonLifeBean, with two
 * radio buttons that stand for "1" and "0". init preselects the button matching the stored code
 * and only then registers the listener, so the preselection does not reach the presenter. A later
 * pick writes the code into the bean and starts the inherited presenter when the code differs from
 * the stored one.
 */
package com.user.activity.info;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 吸烟、饮酒 状态
 *
 *
 */
@ContentView(R.layout.act_edit_health_status)
public class EditHealthAccountStatusAct extends EditHealthAccountBaseAct
		implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.rg)
	RadioGroup rg;
	/**
	 * Stays null when the stored code is neither "1" nor "0", until the user picks a button.
	 */
	String index;
	@ViewInject(R.id.rb1)
	RadioButton rb1;
	@ViewInject(R.id.rb2)
	RadioButton rb2;
	@ViewInject(R.id.text1)
	TextView text1;
	String tag;
	String key;
	PersonLifeBean value;

	@Override
	protected void init() {
		super.init();
		Bundle extras = getIntent().getExtras();
		tag = extras.getString("tag");
		key = extras.getString("key");
		setTitle(tag);
		text1.setText(tag);
		value = (PersonLifeBean) extras.getSerializable("value");
		if ("stopDrinkMark".equals(key)) {
			if ("1".equals(value.stopDrinkMark)) {
				rb1.setChecked(true);
				index = "1";
			} else if ("0".equals(value.stopDrinkMark)) {
				rb2.setChecked(true);
				index = "0";
			}
		} else if ("smokeStatusCode".equals(key)) {
			if ("1".equals(value.smokeStatusCode)) {
				rb1.setChecked(true);
				index = "1";
			} else if ("0".equals(value.smokeStatusCode)) {
				rb2.setChecked(true);
				index = "0";
			}
		}
		rg.setOnCheckedChangeListener(this);
	}

	@Override
	public String getValue() {
		return index;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if ("stopDrinkMark".equals(key)) {
			switch (arg1) {
			case R.id.rb1:
				index = "1";
				break;
			case R.id.rb2:
				index = "0";
				// Choosing "0" also resets stopDrinkAge to "0", so the bean holds both changes
				// when the presenter starts.
				value.stopDrinkAge = "0";
				break;
			}
			if(value.stopDrinkMark == null || !index.equals(value.stopDrinkMark)){
				value.stopDrinkMark = index;
				mEditehealthP.start();
			}
		}else if ("smokeStatusCode".equals(key)) {
			switch (arg1) {
			case R.id.rb1:
				index = "1";
				break;
			case R.id.rb2:
				index = "0";
				// Choosing "0" for smoking resets all three smoking fields to "0" in the same bean
				// before the presenter starts.
				value.startSmokeAge = "0";
				value.dailySmokeAmt = "0";
				value.stopSmokeAge = "0";
				break;
			}
			if(value.smokeStatusCode == null || !index.equals(value.smokeStatusCode)){
				value.smokeStatusCode = index;
				mEditehealthP.start();
			}
		}
		
	}

	@Override
	public PersonLifeBean getperson() {
		return value;
	}

}
