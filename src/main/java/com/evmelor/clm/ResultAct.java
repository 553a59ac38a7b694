/*
 * Shows one blood-pressure reading passed in through the Intent, sorts it into one of six levels
 * and shows the matching advice and level marker. For a fresh reading it stores a LocalBlood
 * record and starts UpdateService. A click on save starts an upload Task whose id is kept in what,
 * and handle reacts only to the reply carrying that id, stores the outcome locally and closes the
 * screen.
 */
package com.evmelor.clm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bean.LocalBlood;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.UpdateService;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Nets;
import com.ralvoro.net.Task;

import java.util.Arrays;
import java.util.Date;

@ContentView(R.layout.act_result)
public class ResultAct extends BaseAct {
	@ViewInjects({ R.id.time, R.id.heart, R.id.shr, R.id.dia })
	TextView[] tv = new TextView[4];
	@ViewInject(R.id.advise)
	TextView advise;
	@ViewInjects({ R.id.lvl0, R.id.lvl1, R.id.lvl2, R.id.lvl3, R.id.lvl4,
			R.id.lvl5 })
	View[] vs = new View[6];
	int shr, dia, heart;
	String dev;
	/**
	 * Indexed by the level computed in init: 0 is low, 1 normal, and 2 to 5 are rising grades of
	 * high pressure.
	 */
	String[] advs = new String[] {
			"您的血压偏低，从卧位到立位时不能太快，以防止发生直立性低血压。",
			"您的血压正常，请继续保持当前的健康生活方式，并定期测量血压，祝您生活愉快。",
			"您的血压为正常高值，有潜在的高血压风险，饮食宜用低盐饮食，不要吸烟，不要喝酒。",
			"您的血压为轻度高血压，请定期检查血脂，控制高脂肪饮食，不吃动物的内脏及其制品，可常食用黑木耳、山楂等。肥胖者需控制体重。",
			"您的血压为中度高血压，减轻胃肠道负担，宜少量多餐，适当控制每日进食总量。宜用低盐饮食，每日食盐不宜超过5克(1钱)；忌食盐腌制食品及含盐炒货。",
			"您的血压为重度高血压，降压药、降血脂药物应遵医嘱服用。避免突然停用降压药而导致“停药反跳现象”。" };
	String name;
	/**
	 * Id returned by Task.start in onClick; handle drops every message whose what differs.
	 */
	int what;

	@Override
	protected void handle(android.os.Message msg) {
		if (what == msg.what) {
			onDismissDialog();
			LocalBlood lb = new LocalBlood();
			lb.setLatitude(Cache.create().get("bp_Latitude"));
			lb.setLongitude(Cache.create().get("bp_Longitude"));
			lb.setDia(dia);
			lb.setHeart(heart);
			lb.setShr(shr);
			lb.setDeviceId(dev);
			// arg1 of 0 is success, and only then is the record marked updated with 1.
			if (msg.arg1 == 0) {
				lb.setUpdated(1);
				showToast("成功");
				UiHandler.create(R.layout.act_result).send();

			} else if (!Nets.isNetworkConnected()) {
				showToast("因您的网络未开启，数据先暂存本地，当网络开启时，我们将自动上传数据到云端");
			} else {
				showToast("数据暂时上传失败，之后，我们将自动上传数据到云端");
			}

			finish();
			lb.saveOrUpdate();
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		boolean update = getIntent().getBooleanExtra("update", false);
		boolean isResult = getIntent().getBooleanExtra("isResult", false);
		setTitle("血压详情");
		// Layout read here: index 1 systolic, 2 diastolic, 3 heart rate, optional 4 arrhythmia
		// flag; index 0 is not read, and fewer than four entries throw.
		int[] data = getIntent().getIntArrayExtra("data");
		heart = data[3];
		dia = data[2];
		shr = data[1];
		findViewById(R.id.save).setVisibility(View.GONE);
		if (!isResult) {
			name = getIntent().getStringExtra("name");
			// The device id drops a "BG" prefix or else the first character, so "BG1234" and
			// "X1234" both give "1234"; name must be non-null here.
			if (name.startsWith("BG")) {
				dev = name.substring(2);
			} else {
				dev = name.substring(1);
			}
		} else {
			findViewById(R.id.save).setVisibility(View.GONE);
		}

		tv[0].setText("本次测压时间:"
				+ (isResult ? getIntent().getStringExtra("dt") : FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss")));
		tv[1].setText(heart + "");
		tv[2].setText(shr + " mmHg");
		tv[3].setText(dia + " mmHg");
		// Thresholds are tested from highest down and the first match wins. For example, systolic
		// 150 with diastolic 85 passes neither the 180/110 nor the 160/100 test but meets 140, so
		// index is 3. Normal needs both systolic of at least 90 and diastolic of at least 60, so
		// 85/70 gives 0.
		int index = 1;

		if (shr >= 180 || dia >= 110) {// 血压偏高
			index = 5;
		} else if (shr >= 160 || dia >= 100) {// 高血压
			index = 4;
		} else if (shr >= 140 || dia >= 90) {// 血压偏高
			index = 3;
		} else if (shr >= 120 || dia >= 80) {// 血压偏高
			index = 2;
		} else if (shr >= 90 && dia >= 60) {// 正常
			index = 1;
		} else {// 血压偏低
			index = 0;
		}
		boolean isHeart = false;
		System.out.println(Arrays.toString(data));
		// A nonzero fifth value swaps the advice text for the arrhythmia message, while the level
		// marker is still shown.
		if (data.length >= 5) {
			isHeart = data[4] != 0;
		}
		advise.setText(isHeart ? "血压计检测出您存在心律不齐的现象，请使用蓝牙心电设备进行心电监测，或到医院及时就诊":advs[index]);
		vs[index].setVisibility(View.VISIBLE);
		// A fresh reading is saved locally before the upload service starts; an existing result
		// only starts the service when update is false.
		if (!isResult) {
			LocalBlood lb = new LocalBlood();
			lb.setDia(dia);
			lb.setHeart(heart);
			lb.setShr(shr);
			lb.setDeviceId(dev);
			lb.saveOrUpdate();
			startService(new Intent(this, UpdateService.class));
		} else if(!update){
			startService(new Intent(this, UpdateService.class));
		}
	}

	@OnClick(R.id.save)
	public void onClick(View v) {

		if (v.getId() == R.id.save) {
			// Request arguments go in order: member number, device id, fixed model string,
			// systolic, diastolic, heart rate, current time.
			what = Task.create()
					.setRes(R.array.req_C073, Configs.getMemberNo(), dev,
							"TE8000Y3109B", shr, dia, heart, FormatUtils
									.formatDate("yyyy-MM-dd HH:mm:ss", new Date()))
					.start();
			showProgressDialog("请稍候");
		}
	}

}
