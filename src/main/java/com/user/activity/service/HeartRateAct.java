/*
 * Shows a heart-rate screen. init starts a HeartRateP presenter bound to this activity, and the
 * presenter later calls initValue with the readings. initValue puts the headline rate in txtNum
 * and feeds the chart parallel arrays of hour labels and integer rates, one entry per reading.
 */
package com.user.activity.service;

import android.widget.TextView;

import com.bean.HearReatBean;
import com.bean.HearReats;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.service.HeartRateP;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.widget.HeartRateView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_heartrate)
public class HeartRateAct extends BaseAct implements HeartRateP.HeartRateV{
	@ViewInject(R.id.txtNum)
	TextView txtNum;
	@ViewInject(R.id.barChart)
	HeartRateView barChart;
	BaseP<HeartRateP.HeartRateV> hearReatP;
	ArrayList<HearReats> listDate=null;
	@Override
	protected void init() {
		setTitle("心率");
		hearReatP = new HeartRateP().init(this);
		hearReatP.start();
	}
	@Override
	public void initValue(HearReats value) {
		txtNum.setText(value.getHeartRate());
		List<HearReatBean> list = value.getList();
		String[] xlableValue=new String[list.size()] ;
		int[] yDate=new int[list.size()];
		
		//对数据进行处理
		for(int i=0;i<list.size();i++){
			HearReatBean hearReat = list.get(i);
			// Labels keep only the hour, so a takeTime at 14:37:05 becomes 14:00 and readings from
			// the same hour share a label; rates go through toInteger with 0 as the fallback.
			xlableValue[i]=FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", "HH:00", hearReat.takeTime);
			yDate[i]= FormatUtils.toInteger(hearReat.heartRate, 0);
		}
		barChart.setDataSet(xlableValue, yDate);
	}
}
