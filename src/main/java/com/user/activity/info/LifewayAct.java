package com.user.activity.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.info.HealthAccountP;

/**
 * The member's lifestyle record (C033): smoking, drinking and exercise; each field opens its
 * editor (C034) and the record is read again after a save.
 */
@ContentView(R.layout.act_lifeway)
public class LifewayAct extends BaseAct implements HealthAccountP.HealthAccountV {
	@ViewInject(R.id.smonking)
	TextView smoking;
	@ViewInject(R.id.smonk_amount)
	TextView smokeAmount;
	@ViewInject(R.id.drink)
	TextView drink;
	@ViewInject(R.id.drink_type)
	TextView drinkType;
	@ViewInject(R.id.drink_amount)
	TextView drinkAmount;
	@ViewInject(R.id.sport_time)
	TextView sportTime;
	@ViewInject(R.id.sport_length)
	TextView sportLength;
	BaseP<HealthAccountP.HealthAccountV> mHealthAccountP;
	PersonLifeBean info;

	@Override
	protected void init() {
		setTitle(R.string.personlife_title);
		mHealthAccountP = new HealthAccountP().init(this);
		mHealthAccountP.start();
	}

	@Override
	public void flush(PersonLifeBean info) {
		this.info = info == null ? new PersonLifeBean() : info;
		smoking.setText("1".equals(this.info.smokeStatusCode) ? "吸烟" : "0".equals(this.info.smokeStatusCode) ? "不吸烟" : "");
		smokeAmount.setText(this.info.dailySmokeAmt);
		drink.setText("1".equals(this.info.stopDrinkMark) ? "已戒酒" : "0".equals(this.info.stopDrinkMark) ? "未戒酒" : "");
		drinkType.setText(GetValue.getDrinkType(this.info.alcoholType));
		drinkAmount.setText(this.info.dailyDrinkAmt);
		sportTime.setText(this.info.exerciseDurationMins);
		sportLength.setText(this.info.exerciseMonths);
	}

	@OnClick({R.id.smonking, R.id.smonk_amount, R.id.drink, R.id.drink_type, R.id.drink_amount, R.id.sport_time, R.id.sport_length})
	public void onClick(View v) {
		if (info == null)
			return;
		int id = v.getId();
		Class<?> editor = EditHealthAccountNoteAct.class;
		String key, tag;
		if (id == R.id.smonking) {
			editor = EditHealthAccountStatusAct.class; key = "smokeStatusCode"; tag = "是否吸烟";
		} else if (id == R.id.smonk_amount) {
			key = "dailySmokeAmt"; tag = "每日吸烟量(支)";
		} else if (id == R.id.drink) {
			editor = EditHealthAccountStatusAct.class; key = "stopDrinkMark"; tag = "是否戒酒";
		} else if (id == R.id.drink_type) {
			editor = EditHealthAccountDrinkTypeAct.class; key = "alcoholType"; tag = "饮酒种类";
		} else if (id == R.id.drink_amount) {
			key = "dailyDrinkAmt"; tag = "每日饮酒量(两)";
		} else if (id == R.id.sport_time) {
			key = "exerciseDurationMins"; tag = "每次锻炼时间(分钟)";
		} else {
			key = "exerciseMonths"; tag = "坚持锻炼时间(月)";
		}
		Intent intent = new Intent(this, editor);
		intent.putExtra("key", key);
		intent.putExtra("tag", tag);
		intent.putExtra("hit", tag);
		intent.putExtra("value", info);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			mHealthAccountP.start();
	}
}
