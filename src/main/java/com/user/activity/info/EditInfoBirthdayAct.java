/*
 * Edits the birthday through a date picker. The incoming value is parsed with the pattern
 * yyyy-MM-dd into a Calendar; the picker writes back into that Calendar and the field, and
 * getValue converts the field text to yyyyMMdd.
 */
package com.user.activity.info;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.FormatUtils;

import java.util.Calendar;

/**
 * 更改生日
 *
 *
 */
@ContentView(R.layout.act_edit_info_birthday)
public class EditInfoBirthdayAct extends EditInfoBaseAct implements
		DatePickerDialog.OnDateSetListener {

	DatePickerDialog dialog;

	@ViewInject(R.id.birthday)
	EditText birthday;

	Calendar calendar;

	@Override
	protected void init() {

		super.init();
		birthday.setHint(hit);
		birthday.setText(value);
		calendar = Calendar.getInstance();
		calendar.setTime(FormatUtils.parse("yyyy-MM-dd", value));
	}

	@OnClick({ R.id.birthday })
	public void onClick(View v) {
		// The dialog is built only once, on the first click, from the calendar as it is then.
		// Later clicks reuse it with its own last picked date.
		if (null == dialog)
			dialog = new DatePickerDialog(this, this, calendar
					.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
					.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	@Override
	public String getValue() {
		// For example, the text 1990-05-07 becomes 19900507.
		return FormatUtils.formatDate("yyyy-MM-dd", "yyyyMMdd", birthday
				.getText().toString());
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		calendar.set(Calendar.YEAR, year);
		// monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; 4 means May.
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		birthday.setText(FormatUtils.formatDate("yyyy-MM-dd", calendar
				.getTime()));
	}

}
