/*
 * Shows and edits systolic and diastolic alarm thresholds. init requests the current
 * BloodThreshold from the server and sets up a two-wheel range picker; handle copies the reply
 * into the bloodThreshold field and redraws it. setShr or setDia open the picker for one of the
 * two pressures, and wheel scrolls write straight into that shared field. The save item sends all
 * four limits back and closes the screen when the update succeeds.
 */
package com.evmelor.info;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TableRow;
import android.widget.TextView;

import com.bean.BloodThreshold;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

@ContentView(R.layout.act_blood_rate)
public class BloodRateAct extends BaseAct {

	@ViewInject(R.id.shr)
	TextView shr;
	@ViewInject(R.id.dia)
	TextView dia;
	@ViewInject(R.id.shr_def)
	TextView shr_def;
	@ViewInject(R.id.dia_def)
	TextView dia_def;
	@ViewInject(R.id.shrs)
	TableRow shrs;
	@ViewInject(R.id.dias)
	TableRow dias;

	BloodThreshold bloodThreshold = new BloodThreshold();
	View menu;
	MenuLayout menuLayout;
	/**
	 * Selects which pair of limits the picker edits: true for systolic, false for diastolic.
	 */
	boolean isShr = true;
	/**
	 * Both wheels count from min to max, and since min is 0, a wheel item index equals the value.
	 * That lets stored limits go directly to setCurrentItem and come back from getCurrentItem.
	 */
	public static int min = 0;
	public static int max = 231;
	int get,update;
	String patientId,doctorId;
	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getResources().getString(R.string.bloodrate_title));
		get = Task.create().setRes(R.array.req_C050,Configs.getMemberNo()).
				setClazz(BloodThreshold.class).
		start();
		menu = findViewById(R.id.layout_blood_threshold_menu);
		menuLayout = new MenuLayout().init(menu);
		
		// mmHg 换算为 kPa（1 kPa = 7.5 mmHg）
		if (Configs.isBpm()) {
			shr_def.setText(getResources().getString(R.string.shr_def_range)+90+"-"+140+"mmHg");
		}else {
			// The systolic default range divides 90 and 140 by 7.5, giving 12 and about 18.67
			// before formatting with ###.#; the diastolic line below gives 8 and 12 from 60 and
			// 90.
			shr_def.setText(getResources().getString(R.string.shr_def_range)+FormatUtils.formatDouble("###.#",90/7.5)+'-'+FormatUtils.formatDouble("###.#",140/7.5)+" kPa" );
		}
		if (Configs.isBpm()) {
			dia_def.setText(getResources().getString(R.string.dia_def_range)+60+"-"+90+"mmHg");
		}else {
			dia_def.setText(getResources().getString(R.string.dia_def_range)+FormatUtils.formatDouble("###.#",60/7.5)+'-'+FormatUtils.formatDouble("###.#",90/7.5)+" kPa" );
		}
	}
	@Override
	protected void handle(Message msg) {
		if (msg.what == get) {
			if (msg.obj instanceof BloodThreshold) {
				BloodThreshold bloodThreshold = (BloodThreshold) msg.obj;
				if (bloodThreshold != null) {
					this.bloodThreshold = bloodThreshold;
					flush();
				}
			}
		}else if (msg.what == update) {
			// arg1 0 marks a successful update; on failure the screen stays open so the user can
			// try again.
			if (msg.arg1 == 0) {
				showToast("修改成功");
				finish();
			}else{
				showToast("修改失败");
			}
		}
	}

	public void setShr(View v) {
		isShr = true;
		showMenu(v);
		menuLayout.first.setCurrentItem(bloodThreshold.sbpLowerLimit);
		menuLayout.second.setCurrentItem(bloodThreshold.sbpUpperLimit);
	}

	public void setDia(View v) {
		isShr = false;
		showMenu(v);
		menuLayout.first.setCurrentItem(bloodThreshold.dbpLowerLimit);
		menuLayout.second.setCurrentItem(bloodThreshold.dbpUpperLimit);
	}

	public void showMenu(View v) {
		menu.setVisibility(View.VISIBLE);
	}

	public void hideMenu(View v) {
		menu.setVisibility(View.GONE);
	}

	class MenuLayout implements OnWheelScrollListener {
		@ViewInject(R.id.first)
		WheelView first;
		@ViewInject(R.id.second)
		WheelView second;

		public MenuLayout init(View v) {
			// Injecting first and second from the menu view must happen before the wheels are
			// configured.
			ViewUtils.inject(this, v);
			initWheel(first);
			initWheel(second);
			first.setViewAdapter(new NumericWheelAdapter(v.getContext(), min, max));
			second.setViewAdapter(new NumericWheelAdapter(v.getContext(), min, max));

			return this;
		}
		
		private void initWheel(WheelView wheel) {
			wheel.setCyclic(true);
			wheel.addScrollingListener(this);
			wheel.setInterpolator(new AnticipateOvershootInterpolator());
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Keeps the lower wheel at or below the upper one by moving the other wheel to match.
			// If first was scrolled to 150 while second shows 120, second animates to 150; if
			// second was scrolled instead, first drops to 120.
			if (first.getCurrentItem() > second.getCurrentItem()) {
				if (wheel == first)
					second.setCurrentItem(first.getCurrentItem(), true);
				else
					first.setCurrentItem(second.getCurrentItem(), true);
			}
			if (isShr) {
				bloodThreshold.sbpUpperLimit = second.getCurrentItem();
				bloodThreshold.sbpLowerLimit = first.getCurrentItem();
			} else {
				bloodThreshold.dbpUpperLimit = second.getCurrentItem();
				bloodThreshold.dbpLowerLimit = first.getCurrentItem();
			}
			flush();
		}
	}

	public void flush() {
		shr.setText(bloodThreshold.getShrThresholdKpa());
		dia.setText(bloodThreshold.getDiaThresholdKpa());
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
			// Saving is refused while checkFail reports true. Otherwise the limits go to req_C051
			// positionally as warning id, member number, diastolic upper and lower, then systolic
			// upper and lower, and the reply's id is kept in update.
			if (bloodThreshold.checkFail()) {
				showToast("收缩压或舒张压的范围始末值不能相同");
			}else {
				update = Task.create().setRes(R.array.req_C051,
						bloodThreshold.warringId,
						Configs.getMemberNo(),
						bloodThreshold.dbpUpperLimit,
						bloodThreshold.dbpLowerLimit,
						bloodThreshold.sbpUpperLimit,
						bloodThreshold.sbpLowerLimit)
				.start();
			}
		}else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
