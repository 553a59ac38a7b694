/*
 * Acts as a menu screen: each of five clickable entries opens its own activity, and handle does
 * nothing here. The title comes from a string resource set in init.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_access)
public class AccessAct extends BaseAct {

	Intent intent;
	@Override
	protected void handle(Message msg) {
		
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getResources().getString(R.string.access_title));
	}
	
	/**
	 * One handler serves all five view ids through the xUtils OnClick annotation. It picks the
	 * target activity from the clicked id and stores the intent in the intent field, which each
	 * matching click overwrites before startActivity runs.
	 */
	@OnClick({R.id.heart_reat,R.id.blood_rate,R.id.family_phone,R.id.my_remind,R.id.setting})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.heart_reat:   // 心率
			intent = new Intent(AccessAct.this,HeartRateAct.class);
			break;
		case R.id.blood_rate: // 血压阀值
			intent = new Intent(AccessAct.this,BloodRateAct.class);
			break;
		case R.id.my_remind: // 提醒
			intent = new Intent(AccessAct.this,RemindAct.class);
			break;
		case R.id.family_phone: // 亲情号码
			intent = new Intent(AccessAct.this,FamilyNumAct.class);
			break;
		case R.id.setting:  // 设置
			intent = new Intent(AccessAct.this,SettingAct.class);
			break;
		default:break;
		}
		startActivity(intent);
	}
}
