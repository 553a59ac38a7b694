package com.user.activity.service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bean.BpMangerBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.telbelix.BaseP;
import com.telbelix.service.BloodMangerP;

import java.util.Calendar;

/**
 * The member's BP management of a month (C241): target, how it was kept and advice; the month's
 * readings open as the trend chart.
 */
@ContentView(R.layout.act_bloodp_manger)
public class BloodMangerAct extends BaseAct implements BloodMangerP.BloodMangerV {
	@ViewInject(R.id.date)
	TextView month;
	@ViewInject(R.id.jiangyamubiao)
	TextView target;
	@ViewInject(R.id.level)
	TextView level;
	@ViewInject(R.id.suggest)
	TextView suggestion;
	final Calendar shown = Calendar.getInstance();
	BaseP<BloodMangerP.BloodMangerV> mBloodMangerP;
	BpMangerBean bean;

	@Override
	protected void init() {
		setTitle(getIntent().getStringExtra("title"));
		mBloodMangerP = new BloodMangerP().init(this);
		load();
	}

	private void load() {
		month.setText(getMonth());
		mBloodMangerP.start();
	}

	@OnClick({R.id.imgback, R.id.btNext, R.id.chart})
	public void onClick(View v) {
		if (v.getId() == R.id.chart) {
			if (bean != null) {
				Intent intent = new Intent(this, BigChartAct.class);
				intent.putExtra("value", bean);
				intent.putExtra("time", getMonth());
				startActivity(intent);
			}
			return;
		}
		shown.add(Calendar.MONTH, v.getId() == R.id.imgback ? -1 : 1);
		load();
	}

	@Override
	public String getMonth() {
		return FormatUtils.formatDate("yyyy-MM", shown.getTime());
	}

	@Override
	public void initValue(BpMangerBean bean) {
		this.bean = bean;
		target.setText(bean.bPTarget);
		level.setText(bean.bPStandardLevel);
		suggestion.setText(bean.suggestion);
	}

	@Override
	public void fail() {
		bean = null;
		target.setText("");
		level.setText("");
		suggestion.setText("");
	}
}
