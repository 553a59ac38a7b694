/*
 * Single text box for the medical card number. With key medicalCard it applies a GetValue length
 * of 32 and a set of ASCII letters and digits, and getValue returns the text as typed.
 */
package com.user.activity.info;

import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 医疗卡号
 *
 *
 */
@ContentView(R.layout.act_edit_info_note)
public class EditInfoMedicCardEditTextAct extends EditInfoBaseAct {

	@ViewInject(R.id.text)
	TextView text;
	@ViewInject(R.id.name)
	EditText name;
	String digits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	@Override
	protected void init() {
		super.init();
		text.setText(tag);
		name.setHint(hit);
		name.setText(value);
		// Any other key gets no length or character settings.
		if ("medicalCard".equals(key)) {
			GetValue.setMaxLength(name, 32);
			GetValue.setInputType(name, digits);
		}

	}

	@Override
	public String getValue() {
		return name.getText().toString();
	}
}
