/*
 * Edits an on/off switch and up to five daily medication reminder times for one device, then saves
 * them. init takes the device bean and the settings bean passed in as "device" and "value". It
 * sets the switch and seeds each time label and its Calendar from the stored HH:mm strings. Time
 * pickers write straight into the settings bean, and the checkbox writes mediAlarmFlag and enables
 * or disables all fields. The save menu item starts AddDeviceSetP, which reads the bean through
 * getValue. On success a flush message is posted.
 */
package com.user.activity.info.device;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bean.BindDevicesBean;
import com.bean.DeviceSetBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.info.AddDeviceSetP;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import java.util.Calendar;
import java.util.Date;

@ContentView(R.layout.act_medic_remind)
public class MedicRemindAct extends BaseAct implements CompoundButton.OnCheckedChangeListener,
		AddDeviceSetP.AddDeviceSetV {
	BindDevicesBean bd;
	DeviceSetBean device;
	@ViewInject(R.id.check)
	CheckBox check;
	@ViewInject(R.id.text1)
	TextView text1;
	@ViewInject(R.id.text2)
	TextView text2;
	@ViewInject(R.id.text3)
	TextView text3;
	@ViewInject(R.id.text4)
	TextView text4;
	@ViewInject(R.id.text5)
	TextView text5;

	@ViewInject(R.id.first_medic)
	TextView first_medic;
	@ViewInject(R.id.second_medic)
	TextView second_medic;
	@ViewInject(R.id.third_medic)
	TextView third_medic;
	@ViewInject(R.id.forth_medic)
	TextView forth_medic;
	@ViewInject(R.id.five_medic)
	TextView five_medic;

	/**
	 * Each field holds its slot's last chosen time so the picker reopens there. It starts at the
	 * current time until a stored value or a pick replaces it.
	 */
	Calendar c1, c2, c3, c4, c5;
	String deviceIndex;
	String deviceNo;
	/**
	 * Save presenter; it reads deviceNo, deviceIndex and the edited bean back through this
	 * activity's view methods.
	 */
	BaseP<AddDeviceSetP.AddDeviceSetV> adddevicep;

	// 每个提醒各用一个Calendar，共用一个会显示上一个标签已经设定的时间
	public MedicRemindAct() {
		c1 = Calendar.getInstance();
		c2 = Calendar.getInstance();
		c3 = Calendar.getInstance();
		c4 = Calendar.getInstance();
		c5 = Calendar.getInstance();
	}

	@Override
	protected void init() {
		setTitle(R.string.medic_remind);
		// The listener is attached before the initial setChecked calls. If such a call changes the
		// box's state, it also runs onCheckedChanged and writes mediAlarmFlag as "1" or "0".
		check.setOnCheckedChangeListener(this);
		adddevicep = new AddDeviceSetP().init(this);
		bd = (BindDevicesBean) getIntent().getSerializableExtra("device");
		device = (DeviceSetBean) getIntent().getSerializableExtra("value");
		deviceIndex = bd.deviceIndex;
		deviceNo = bd.deviceNo;
		// Only the string "1" counts as on; null, empty or any other flag starts the screen
		// switched off with the fields disabled.
		if ("1".equals(device.mediAlarmFlag)) {
			check.setChecked(true);
			setEnableT();
		} else {
			check.setChecked(false);
			setEnableF();
		}
		// A stored "08:30" shows in the label and moves c1 to 08:30, so the first picker opens at
		// that hour and minute. A null or empty slot keeps the current time and leaves the label
		// as the layout sets it.
		if (!"".equals(device.mediAlarm1) && device.mediAlarm1 != null) {
			first_medic.setText(device.mediAlarm1);
			Date date = FormatUtils.parse("HH:mm", device.mediAlarm1);
			c1.setTime(date);
		}

		if (!"".equals(device.mediAlarm2) && device.mediAlarm2 != null) {
			second_medic.setText(device.mediAlarm2);
			Date date = FormatUtils.parse("HH:mm", device.mediAlarm2);
			c2.setTime(date);
		}

		if (!"".equals(device.mediAlarm3) && device.mediAlarm3 != null) {
			third_medic.setText(device.mediAlarm3);
			Date date = FormatUtils.parse("HH:mm", device.mediAlarm3);
			c3.setTime(date);
		}

		if (!"".equals(device.mediAlarm4) && device.mediAlarm4 != null) {
			forth_medic.setText(device.mediAlarm4);
			Date date = FormatUtils.parse("HH:mm", device.mediAlarm4);
			c4.setTime(date);
		}

		if (!"".equals(device.mediAlarm5) && device.mediAlarm5 != null) {
			five_medic.setText(device.mediAlarm5);
			Date date = FormatUtils.parse("HH:mm", device.mediAlarm5);
			c5.setTime(date);
		}

	}

	@OnClick({ R.id.second_medic, R.id.first_medic, R.id.third_medic,
			R.id.five_medic, R.id.forth_medic })
	public void onclick(View v) {
		// Slots fill in order: each picker after the first opens only when the previous label has
		// text. Otherwise a toast asks for that earlier time. For example, tapping the third slot
		// while the second is blank shows medic_remind_input2.
		switch (v.getId()) {

		case R.id.first_medic:
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					// Only hour and minute change. The formatted label text is what gets stored,
					// so picking 7 and 5 stores "07:05" in 24-hour form.
					c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c1.set(Calendar.MINUTE, minute);
					first_medic.setText(FormatUtils.formatDate("HH:mm",
							c1.getTime()));
					// The bean is updated at once, so cancelling the picker leaves the old value
					// and there is no separate apply step before save.
					device.mediAlarm1 = first_medic.getText().toString();
				}

			}, c1.get(Calendar.HOUR_OF_DAY), c1.get(Calendar.MINUTE), true)
					.show();
			break;
		case R.id.second_medic:
			if (!TextUtils.isEmpty(first_medic.getText().toString()))
				new TimePickerDialog(this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								c2.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c2.set(Calendar.MINUTE, minute);
								second_medic.setText(FormatUtils.formatDate(
										"HH:mm", c2.getTime()));
								device.mediAlarm2 = second_medic.getText()
										.toString();
							}

						}, c2.get(Calendar.HOUR_OF_DAY),
						c2.get(Calendar.MINUTE), true).show();
			else
				XApp.showToast(R.string.medic_remind_input1);
			break;
		case R.id.third_medic:
			if (!TextUtils.isEmpty(second_medic.getText().toString()))
				new TimePickerDialog(this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								c3.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c3.set(Calendar.MINUTE, minute);
								third_medic.setText(FormatUtils.formatDate(
										"HH:mm", c3.getTime()));
								device.mediAlarm3 = third_medic.getText()
										.toString();
							}

						}, c3.get(Calendar.HOUR_OF_DAY),
						c3.get(Calendar.MINUTE), true).show();
			else
				XApp.showToast(R.string.medic_remind_input2);
			break;

		case R.id.forth_medic:
			if (!TextUtils.isEmpty(third_medic.getText().toString()))
				new TimePickerDialog(this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								c4.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c4.set(Calendar.MINUTE, minute);
								forth_medic.setText(FormatUtils.formatDate(
										"HH:mm", c4.getTime()));
								device.mediAlarm4 = forth_medic.getText()
										.toString();
							}

						}, c4.get(Calendar.HOUR_OF_DAY),
						c4.get(Calendar.MINUTE), true).show();
			else
				XApp.showToast(R.string.medic_remind_input3);
			break;
		case R.id.five_medic:
			if (!TextUtils.isEmpty(forth_medic.getText().toString()))
				new TimePickerDialog(this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								c5.set(Calendar.HOUR_OF_DAY, hourOfDay);
								c5.set(Calendar.MINUTE, minute);
								five_medic.setText(FormatUtils.formatDate(
										"HH:mm", c5.getTime()));
								device.mediAlarm5 = five_medic.getText()
										.toString();
							}

						}, c5.get(Calendar.HOUR_OF_DAY),
						c5.get(Calendar.MINUTE), true).show();
			else
				XApp.showToast(R.string.medic_remind_input4);
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is kept as the strings "1" and "0", the same values init and the save check
		// compare against.
		if (isChecked) {
			device.mediAlarmFlag = "1";
			setEnableT();
		} else {
			device.mediAlarmFlag = "0";
			setEnableF();
		}
	}

	/**
	 * Disabled fields cannot be tapped, so no picker opens while the reminder is off. The stored
	 * times stay in the bean and are still sent on save.
	 */
	public void setEnableF() {

		text1.setEnabled(false);
		text2.setEnabled(false);
		text3.setEnabled(false);
		text4.setEnabled(false);
		text5.setEnabled(false);
		first_medic.setEnabled(false);
		second_medic.setEnabled(false);
		third_medic.setEnabled(false);
		forth_medic.setEnabled(false);
		five_medic.setEnabled(false);
	}

	public void setEnableT() {
		text1.setEnabled(true);
		text2.setEnabled(true);
		text3.setEnabled(true);
		text4.setEnabled(true);
		text5.setEnabled(true);
		first_medic.setEnabled(true);
		second_medic.setEnabled(true);
		third_medic.setEnabled(true);
		forth_medic.setEnabled(true);
		five_medic.setEnabled(true);
	}

	@Override
	public DeviceSetBean getValue() {
		// Returns the bean this screen edits in place, which the presenter reads when saving.
		return device;
	}

	@Override
	public String deviceNo() {
		return deviceNo;
	}

	@Override
	public String deviceIndex() {
		return deviceIndex;
	}

	@Override
	public void success() {
		// Posts the id that DeviceConfigAct.handle reloads on, so the settings it shows are
		// fetched again.
		UiHandler.create(R.id.flush).send();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_save) {
			// When the reminder is on, at least one of the five times must be non-empty; otherwise
			// only the toast is shown and nothing is sent. When it is off, the bean is sent as it
			// is, times included.
			if ("1".equals(device.mediAlarmFlag)) {
				if ((device.mediAlarm1 == null || "".equals(device.mediAlarm1))
						&& (device.mediAlarm2 == null || "".equals(device.mediAlarm2))
						&& (device.mediAlarm3 == null || "".equals(device.mediAlarm3))
						&& (device.mediAlarm4 == null || "".equals(device.mediAlarm4))
						&& (device.mediAlarm5 == null || "".equals(device.mediAlarm5))) {
					XApp.showToast(R.string.medic_remind_input1);
				} else
					adddevicep.start();
			} else {

				adddevicep.start();
			}
			// Returning true marks the save item as handled; any other item goes to the base
			// class.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
