/*
 * Shows the member's drinking and smoking habits and opens an edit screen for each field. init
 * starts a Task for the member's PersonLifeBean, and handle keeps the reply in person before
 * calling flush. flush fills the text fields through toString and the GetValue lookups. It also
 * enables or disables the rows that depend on drinking frequency, whether the member quit
 * drinking, and smoking status. Each row tap passes person and a field type to EditPersonLifeAct,
 * and a RESULT_OK return reloads the record.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

@ContentView(R.layout.act_health_account)
public class HealthAccountAct extends BaseAct {

	/**
	 * Last loaded record, also sent to the edit screen; null until the first successful load
	 * unless a row tap creates an empty one.
	 */
	PersonLifeBean person;
	int what;
	@ViewInject(R.id.textView)
	RelativeLayout textView;
	@ViewInject(R.id.textView1)
	RelativeLayout textView1;
	@ViewInject(R.id.textView2)
	RelativeLayout textView2;
	@ViewInject(R.id.textView3)
	RelativeLayout textView3;
	@ViewInject(R.id.textView4)
	RelativeLayout textView4;
	@ViewInject(R.id.textView5)
	RelativeLayout textView5;
	@ViewInject(R.id.textView7)
	RelativeLayout textView7;
	@ViewInject(R.id.textView8)
	RelativeLayout textView8;
	@ViewInject(R.id.textView9)
	RelativeLayout textView9;
	@ViewInject(R.id.drink_fre)
	TextView drink_fre;

	@ViewInject(R.id.drink_type)
	TextView drink_type;

	@ViewInject(R.id.start_drink)
	TextView start_drink;

	@ViewInject(R.id.drink_amount)
	TextView drink_amount;

	@ViewInject(R.id.drink_out)
	TextView drink_out;

	@ViewInject(R.id.drink_out_time)
	TextView drink_out_time;

	@ViewInject(R.id.smonk_out)
	TextView smonk_out;

	@ViewInject(R.id.smonk_amount)
	TextView smonk_amount;

	@ViewInject(R.id.start_smonk)
	TextView start_smonk;

	@ViewInject(R.id.smonk_time)
	TextView smonk_time;

	@Override
	protected void handle(Message msg) {
		if (what == msg.what) {
			// The instanceof check drops replies whose payload is not a PersonLifeBean, leaving
			// the screen as it was.
			if (msg.arg1 == 0 && msg.obj instanceof PersonLifeBean) {
				person = (PersonLifeBean) msg.obj;
				if (person != null) {
					flush(person);
				}
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getResources().getString(R.string.personlife_title));
		getDate();
	}

	public void getDate() {
		what = Task.create().setRes(R.array.req_C033, Configs.getMemberNo())
				.setClazz(PersonLifeBean.class).start();
	}

	public void flush(PersonLifeBean person) {
		// 饮酒频率
		String fre = toString(person.drinkFreqCode);

		// An empty or "0" frequency becomes "--" first, which matches no code, so getDrinkFrenc
		// returns null and the field is given null text.
		String drinkFrenc = GetValue.getDrinkFrenc(fre);
		drink_fre.setText(drinkFrenc);

		// Frequency "1" (never) disables every drinking row below the frequency row; any other
		// value enables them again.
		if ("1".equals(person.drinkFreqCode)) {
			drink_type.setEnabled(false);
			textView1.setClickable(false);
			textView2.setClickable(false);
			start_drink.setEnabled(false);
			textView3.setClickable(false);
			drink_amount.setEnabled(false);
			textView4.setClickable(false);
			drink_out.setEnabled(false);
			textView5.setClickable(false);
			drink_out_time.setEnabled(false);

		} else {
			drink_type.setEnabled(true);
			textView1.setClickable(true);
			start_drink.setEnabled(true);
			textView2.setClickable(true);
			textView3.setClickable(true);
			drink_amount.setEnabled(true);
			textView4.setClickable(true);
			drink_out.setEnabled(true);
			textView5.setClickable(true);
			drink_out_time.setEnabled(true);
		}

		// 饮酒品种
		String type = toString(person.alcoholType);
		// An empty alcoholType has already become "--", so getDrinkType never gets empty input
		// from this screen and returns null rather than its own "--".
		String drinktype = GetValue.getDrinkType(type);
		drink_type.setText(drinktype);

		// 开始饮酒
		String startDage = toString(person.startDrinkAge);
		// toString makes an empty or "0" age show as "--岁"; for example "25" shows as 25岁.
		start_drink.setText(startDage + "岁");

		// 平均饮酒数量
		String dAmount = toString(person.dailyDrinkAmt);
		drink_amount.setText(dAmount + "ml/天");

		// 是否戒酒
		if ("0".equals(person.stopDrinkMark)) {
			drink_out.setText("否");
			drink_out_time.setEnabled(false);
			textView5.setClickable(false);
		} else if ("1".equals(person.stopDrinkMark)) {
			drink_out.setText("是");
			drink_out_time.setEnabled(true);
			textView5.setClickable(true);
		}

		// 戒酒时间
		String stopDAge = toString(person.stopDrinkAge);
		drink_out_time.setText(stopDAge + "岁");

		// 是否吸烟
		if ("0".equals(person.smokeStatusCode)) {
			smonk_out.setText("否");
			smonk_amount.setEnabled(false);
			start_smonk.setEnabled(false);
			smonk_time.setEnabled(false);
			textView7.setClickable(false);
			textView8.setClickable(false);
			textView9.setClickable(false);
		} else if ("1".equals(person.smokeStatusCode)) {
			smonk_out.setText("是");
			smonk_amount.setEnabled(true);
			start_smonk.setEnabled(true);
			smonk_time.setEnabled(true);
			textView7.setClickable(true);
			textView8.setClickable(true);
			textView9.setClickable(true);
		}

		// 平均每天吸烟数量
		String smonkamt = toString(person.dailySmokeAmt);
		smonk_amount.setText(smonkamt + "支/天");

		// 开始吸烟
		String startsmonkAge = toString(person.startSmokeAge);
		start_smonk.setText(startsmonkAge + "岁");

		// 戒烟时间
		String stopsmonkAge = toString(person.stopSmokeAge);
		smonk_time.setText(stopsmonkAge + "岁");

	}

	public String toString(String s) {
		// Treats both empty text and "0" as no data; with a String parameter this overloads rather
		// than overrides Object.toString.
		return TextUtils.isEmpty(s) || "0".equals(s) ? "--" : s;
	}

	@OnClick({ R.id.textView, R.id.textView1, R.id.textView2, R.id.textView3,
			R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7,
			R.id.textView8, R.id.textView9 })
	public void onClick(View v) {
		// An empty bean is created so the edit screen always receives a record, even before a load
		// has finished or after it failed.
		if (person == null) {
			person = new PersonLifeBean();
		}
		switch (v.getId()) {
		case R.id.textView1:
			// Each row passes a title and a field type code, which EditPersonLifeAct receives as
			// the "type" extra.
			startEditAct("饮酒品种", 0x0a01);
			break;
		case R.id.textView2:
			startEditAct("开始饮酒(岁)", 0x00a2);
			break;
		case R.id.textView:
			startEditAct("饮酒频率", 0x00a8);
			break;
		case R.id.textView3:
			startEditAct("饮酒数量(ml/日)", 0x00a1);
			break;
		case R.id.textView4:
			startEditAct("是否戒酒", 0x00a9);
			break;
		case R.id.textView5:
			startEditAct("戒酒时间(岁)", 0x00a3);
			break;
		case R.id.textView6:
			startEditAct("是否吸烟", 0x00a7);
			break;
		case R.id.textView7:
			startEditAct("吸烟量(支/日)", 0x00a5);
			break;
		case R.id.textView8:
			startEditAct("开始吸烟(岁)", 0x00a4);
			break;
		case R.id.textView9:
			startEditAct("戒烟时间(岁)", 0x00a6);
			break;
		}
	}

	/**
	 * 
	 * @param tag
	 *            启动界面的标题
	 */
	private void startEditAct(String tag, int type) {
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		bundle.putInt("type", type);
		bundle.putSerializable("patientinfor", person);
		Intent it = new Intent();
		it.setClass(this, EditPersonLifeAct.class);
		it.putExtras(bundle);
		startActivityForResult(it, 101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; on that result the record is fetched again from the server
		// instead of being read from the returned Intent.
		if (requestCode == 101 && resultCode == -1) {
			getDate();
		}
	}
}
