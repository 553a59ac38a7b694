/*
 * Opens the screen for the tapped button: BpAct for blood pressure, TestBioAct with a biochemistry
 * title, and EcgOldAct for both ECG buttons.
 */
package com.user.activity.clm;

import android.content.Intent;
import android.view.View;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;

/**
 * The measuring hub: a segment of ECG, 24-hour ECG, blood pressure, or a biochemistry test.
 */
@ContentView(R.layout.act_clm)
public class ClmAct extends BaseAct {

	@Override
	protected void init() {
		setTitle("健康测量");
	}

	@OnClick({R.id.ecg, R.id.ecg24, R.id.bp, R.id.suger})
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.bp) {
			intent = new Intent(this, BpAct.class);
		} else if (v.getId() == R.id.suger) {
			intent = new Intent(this, TestBioAct.class);
			intent.putExtra("title", "生化检测");
		} else {
			intent = new Intent(this, EcgOldAct.class);
			// The single ECG passes EcgOldAct.TAG and the 24-hour one a fixed text; this title
			// extra is the only difference between the two ECG launches.
			intent.putExtra("title", v.getId() == R.id.ecg ? EcgOldAct.TAG : "24小时心电采集分析");
		}
		startActivity(intent);
	}
}
