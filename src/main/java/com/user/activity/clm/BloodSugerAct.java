package com.user.activity.clm;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;
import com.telbelix.UpdateDataService;
import com.user.Configs;
import com.user.activity.service.BloodSugerDetialAct;

/**
 * A glucose reading just measured (extra "value"): the time of day it was taken is chosen, then
 * it is saved for the member and uploaded in the background (C076), and its result shown.
 */
@ContentView(R.layout.act_bloodsuger)
public class BloodSugerAct extends BaseAct {
	/** The remarks code of each choice, in the order of the radio buttons. */
	static final int[] TIMES = {R.id.before_dawn, R.id.fasting, R.id.before_breakfast, R.id.one_hour_aftermeal,
			R.id.two_hour_aftermeal, R.id.before_lunch, R.id.before_dinner, R.id.before_going_bed};
	@ViewInject(R.id.suger_value)
	TextView value;
	@ViewInject(R.id.rg)
	RadioGroup rg;
	BioBean bio;

	@Override
	protected void init() {
		setTitle("血糖测量");
		bio = (BioBean) getIntent().getSerializableExtra("value");
		value.setText(bio.getVal());
	}

	@OnClick(R.id.save)
	public void save(View v) {
		int checked = rg.getCheckedRadioButtonId();
		int remarks = -1;
		for (int i = 0; i < TIMES.length; i++)
			if (TIMES[i] == checked)
				remarks = i;
		if (remarks < 0) {
			XApp.showToast("请选择测量时间");
			return;
		}
		bio.setRemarks(String.valueOf(remarks));
		bio.setUserNo(Configs.getMemberNo());
		bio.saveOrUpdate();
		startService(new Intent(this, UpdateDataService.class));
		Intent intent = new Intent(this, BloodSugerDetialAct.class);
		intent.putExtra("value", bio);
		startActivity(intent);
		finish();
	}
}
