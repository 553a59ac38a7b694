/*
 * Offers two choices, either sex (key "sex") or marital status (any other key). They are shown as
 * Chinese labels and stored as codes: "1"/"2" for sex and "10"/"20" otherwise. init preselects a
 * button from the displayed value text before registering the listener. Every later change starts
 * the base presenter at once, without comparing against the old value.
 */
package com.user.activity.info;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 两个选项
 * 
 *
 */
@ContentView(R.layout.act_editinfo_sex)
public class EditInfoCheckAct extends EditInfoBaseAct implements
		RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.rg)
	RadioGroup rg;
	@ViewInject(R.id.rb1)
	RadioButton rb1;
	@ViewInject(R.id.rb2)
	RadioButton rb2;
	@ViewInject(R.id.text1)
	TextView text1;

	/**
	 * Null when value matches neither label, until the user picks a button.
	 */
	String index;

	@Override
	protected void init() {
		super.init();
		text1.setText(tag);
		// Reads the same extra that the base class already stored in key.
		key = getIntent().getStringExtra("key");
		if ("sex".equals(key)) {
			rb1.setText("\t\t男");
			rb2.setText("\t\t女");
		} else {
			rb1.setText("\t\t未婚");
			rb2.setText("\t\t已婚");
		}

		if ("女".equals(value) || "已婚".equals(value)) {
			index = "sex".equals(key) ? "2" : "20";
			rb2.setChecked(true);
		} else if ("男".equals(value) || "未婚".equals(value)) {
			index = "sex".equals(key) ? "1" : "10";
			rb1.setChecked(true);
		}
		rg.setOnCheckedChangeListener(this);
	}
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if ("sex".equals(key)) {
			switch (arg1) {

			case R.id.rb1:
				index = "1";
				break;
			case R.id.rb2:
				index = "2";
				break;
			}
			System.out.println(index+"------"+value);
			mEditeInfomationP.start();
		} else {
			switch (arg1) {
			case R.id.rb1:
				index = "10";
				break;
			case R.id.rb2:
				index = "20";
				break;
			}
			mEditeInfomationP.start();
		}
	}


	@Override
	public String getValue() {
		return index;
	}

}
