/*
 * Edits the time of a reminder. remindTime is kept as HHmm text and shown as HH:mm. A tap on the
 * text opens a 24-hour time picker, and its result is written into the same RemindBean and the
 * label. The save item starts EditRemindP, getValue returns that bean, and toNext returns
 * RESULT_OK and closes the screen.
 */
package com.user.activity.info;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bean.RemindBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.info.EditRemindP;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择提醒时间
 *
 *
 */
@ContentView(R.layout.act_editrremindtime)
public class EditRemindTimeAct extends BaseAct implements EditRemindP.EditRemindV {

	@ViewInject(R.id.text1)
	TextView text1;
	RemindBean remind;
	BaseP<EditRemindP.EditRemindV> editRemindp;

	String time;
	/**
	 * Shared by the click handler and the picker callback; each resets it to the current time
	 * before use.
	 */
	Calendar c = Calendar.getInstance();

	@Override
	protected void init() {
		setTitle("提醒时间");
		editRemindp = new EditRemindP().init(this);

		remind = (RemindBean) getIntent().getExtras().getSerializable("value");

		String date = remind.remindTime;
		text1.setText(FormatUtils.formatDate("HHmm", "HH:mm", date));

		text1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at the current clock time, not at the stored remindTime.
				c.setTimeInMillis(System.currentTimeMillis());
				int mHour = c.get(Calendar.HOUR_OF_DAY);
				int mMinute = c.get(Calendar.MINUTE);


				new TimePickerDialog(EditRemindTimeAct.this,
						new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
												  int minute) {
								c.setTimeInMillis(System.currentTimeMillis());
								c.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c.set(Calendar.MINUTE, minute);
								// Seconds and milliseconds are cleared so that only the hour and
								// minute vary. For example, picking 7:05 gives time "0705" and the
								// label 07:05.
								c.set(Calendar.SECOND, 0);
								c.set(Calendar.MILLISECOND, 0);
								SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
								time = sdf.format(c.getTimeInMillis());
								
								text1.setText(FormatUtils.formatDate("HH:mm",c.getTime()));
								remind.remindTime = time;
							}
						}, mHour, mMinute,true).show();

			}
		});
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
			// If no time was picked, the bean still holds the remindTime it arrived with.
			editRemindp.start();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public RemindBean getValue() {
		
		return remind;
	}

	@Override
	public void toNext() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}
}
