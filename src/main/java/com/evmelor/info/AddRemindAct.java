/*
 * Builds a recurring reminder from a cycle choice, an optional weekday or day-of-month value, a
 * time of day and a note, and posts it to the server on save. The cycle selector toggles which of
 * two value pickers is visible, and the time picker fills the time field. onOptionsItemSelected
 * checks and sends everything. handle returns the RemindBean to the caller with result code 2 once
 * the reply with the matching request id reports arg1 0.
 */
package com.evmelor.info;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bean.RemindBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import com.ralvoro.widget.XTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@ContentView(R.layout.act_add_remind)
public class AddRemindAct extends BaseAct {
	@ViewInject(R.id.remark)
	TextView remark;
	String remarks, remindTime, reclys, reclyValue,recly_day;
	@ViewInject(R.id.remind_time)
	TextView remind_time;

	@ViewInject(R.id.recly)
	XTextView recly;
	@ViewInject(R.id.recly_value)
	XTextView recly_value;
	@ViewInject(R.id.recly_value_day)
	XTextView recly_value_day;
	RemindBean remind;
	/**
	 * Chosen time as four digits HHmm, so 7:05 becomes 0705. It stays null until the picker is
	 * used, and save rejects a null time.
	 */
	String time;
	int addWhat;
	String DEF = "未填";
	Calendar c = Calendar.getInstance();
	@Override
	protected void handle(Message msg) {
		if (addWhat == msg.what) {
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("remind", remind);
				setResult(2,it);
				finish();
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("添加提醒");
		recly.setOnChangeListener(new XTextView.OnChangeListener() {
			@Override
			public void onChange(int index) {

				// Index 2 shows the weekday picker and index 3 the day-of-month picker; any other
				// index leaves both visibilities as they were.
				if (index == 2) {
					recly_value_day.setVisibility(View.GONE);
					recly_value.setVisibility(View.VISIBLE);
				} else if (index == 3) {
					recly_value.setVisibility(View.GONE);
					recly_value_day.setVisibility(View.VISIBLE);
				}

			}
		});
	}

	@OnClick(R.id.remind_time)
	public void getTime(View v) {
				c.setTimeInMillis(System.currentTimeMillis());
				int mHour = c.get(Calendar.HOUR_OF_DAY);
				int mMinute = c.get(Calendar.MINUTE);

				new TimePickerDialog(AddRemindAct.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								// The calendar is reset to now, then only hour and minute are
								// replaced and seconds and milliseconds are zeroed, so the HHmm
								// and HH:mm strings carry just the picked time.
								c.setTimeInMillis(System.currentTimeMillis());
								c.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c.set(Calendar.MINUTE, minute);
								c.set(Calendar.SECOND, 0);
								c.set(Calendar.MILLISECOND, 0);
								SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
								time = sdf.format(c.getTimeInMillis());
								remind_time.setText(FormatUtils.formatDate(
										"HH:mm", c.getTime()));
							}
						}, mHour, mMinute, true).show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			reclys = recly.getValue();
			reclyValue = recly_value.getValue();
			remindTime = time;
			recly_day = recly_value_day.getValue();
			remarks = remark.getText().toString();
			// The period value is checked first for weekly and monthly cycles. Returning early
			// skips the generic checks below until a value is picked.
			if (reclys.equals("每周")) {
				if (reclyValue.equals(DEF)) {
					showToast("请选择时间");
					return true;
				}
			}else if (reclys.equals("每月")) {
				if (recly_day.equals(DEF)) {
					showToast("请选择时间");
					return true;
				}
			}
			if (reclys.equals(DEF)) {
				showToast("请选择周期");
			}else if (remindTime == null || "".equals(remindTime)) {
				showToast("请选择提醒时间");
			}else if (remarks == null || "".equals(remarks)){
				showToast("请输入备注");
			}else {
				remind = new RemindBean();
				String str = GetValue.setReclyValue(reclys);
				// Cycles other than weekly and monthly send 1 as the period value.
				String strs = "1";
				if (reclys.equals("每周")) {
					strs = GetValue.setReclyWeekValues(reclyValue);
				}else if (reclys.equals("每月")) {
					strs = GetValue.setReclyDayValue(recly_day);
				}
				remind.periodUnit = str;
				remind.periodValue = strs;
				remind.remindTime = remindTime;
				remind.remindContent = remarks;
				// Arguments are positional for the req_C064 resource: member number, converted
				// cycle unit, period value, HHmm time and note.
				addWhat = Task.create().
						setRes(R.array.req_C064, Configs.getMemberNo(),str,strs,remindTime,remarks).
				start();
				return true;
			}

		}
		return super.onOptionsItemSelected(item);
	}

}
