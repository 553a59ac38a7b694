/*
 * Edits one numeric health field of a PersonLifeBean in a single text box, and the "key" extra
 * chooses the field. init reads tag, key, hit and the bean from the intent and labels the screen
 * with tag; setValue then copies the matching bean field into the box. Each of the eight known
 * keys gives the box the same GetValue settings: length 3 and the digit set. getValue returns the
 * typed text and getperson returns the bean as received; this class never writes the text into the
 * bean.
 */
package com.user.activity.info;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 备注
 *
 *
 */
@ContentView(R.layout.act_edit_info_name)
public class EditHealthAccountNoteAct extends EditHealthAccountBaseAct {

	String hit;
	String tag;
	String key;
	String value;
	PersonLifeBean personvalue;

	@ViewInject(R.id.text)
	TextView text;
	@ViewInject(R.id.name)
	EditText eidtnote;
	/**
	 * Digit set passed to GetValue.setInputType for every key handled in init. Unlike the set on
	 * the profile text screen, it has no dot.
	 */
	String digits = "0123456789";

	@Override
	protected void init() {
		super.init();
		Bundle extras = getIntent().getExtras();
		tag = extras.getString("tag");
		key = extras.getString("key");
		hit = extras.getString("hit");
		personvalue = (PersonLifeBean) extras.getSerializable("value");
		setTitle(tag);
		text.setText(tag);
		eidtnote.setHint(hit);
		setValue(key);
		if ("startDrinkAge".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("dailyDrinkAmt".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("stopDrinkAge".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("dailySmokeAmt".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("startSmokeAge".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("stopSmokeAge".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("exerciseDurationMins".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		} else if ("exerciseMonths".equals(key)) {
			GetValue.setMaxLength(eidtnote, 3);
			GetValue.setInputType(eidtnote, digits);
		}
	}

	/**
	 * The argument is ignored and the field is chosen from key. When key matches none of the eight
	 * names, value keeps what it held before, which is null on the first call.
	 */
	public void setValue(String v) {
		if ("startDrinkAge".equals(key)) {
			this.value = personvalue.startDrinkAge;
		} else if ("dailyDrinkAmt".equals(key)) {
			this.value = personvalue.dailyDrinkAmt;
		} else if ("stopDrinkAge".equals(key)) {
			this.value = personvalue.stopDrinkAge;
		} else if ("dailySmokeAmt".equals(key)) {
			this.value = personvalue.dailySmokeAmt;
		} else if ("startSmokeAge".equals(key)) {
			this.value = personvalue.startSmokeAge;
		} else if ("stopSmokeAge".equals(key)) {
			this.value = personvalue.stopSmokeAge;
		} else if ("exerciseDurationMins".equals(key)) {
			this.value = personvalue.exerciseDurationMins;
		} else if ("exerciseMonths".equals(key)) {
			this.value = personvalue.exerciseMonths;
		}
		eidtnote.setText(value);
	}

	@Override
	public String getValue() {
		return eidtnote.getText().toString();
	}

	@Override
	public PersonLifeBean getperson() {
		return personvalue;
	}

}
