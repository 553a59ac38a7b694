/*
 * Single text box for name, height or weight, chosen by key. realName gets a GetValue length of
 * 20; height and weight get a length of 5 and a set of digits plus a dot; other keys get no
 * settings.
 */
package com.user.activity.info;

import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 一个输入框 姓名、身高、体重
 *
 *
 */
@ContentView(R.layout.act_edit_info_name)
public class EditInfoEditTextAct extends EditInfoBaseAct {

	@ViewInject(R.id.text)
	TextView text;
	@ViewInject(R.id.name)
	EditText name;
	String digits = "0123456789.";

	@Override
	protected void init() {
		super.init();
		text.setText(tag);
		name.setHint(hit);
		name.setText(value);

		if ("realName".equals(key)) {
			GetValue.setMaxLength(name, 20);
		} else if ("height".equals(key)) {
			GetValue.setMaxLength(name, 5);
			GetValue.setInputType(name, digits);
		} else if ("weight".equals(key)) {
			GetValue.setMaxLength(name, 5);
			GetValue.setInputType(name, digits);
		}
	}

	@Override
	public String getValue() {
		
		// Returned as typed; this method does no trimming and no number check.
		return name.getText().toString();
	}
}
