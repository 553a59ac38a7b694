/*
 * Shared frame for the nine assessment steps: each step reads and writes one static FxpgBean,
 * fxpg0, and the static array S fixes their order, so the 1-based getIndex drives the header tip,
 * the progress bar and navigation. Subclasses call this init first because it binds unit0 and
 * value0 before they are used.
 */
package com.user.activity.service.risk9;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

/**
 * 一个页面顶部和底部 不变，中间是可变的 层
 */
public abstract class SelectBaseAct extends BaseAct {
	public static FxpgBean fxpg0 = new FxpgBean();

	public static Class<?>[] S = new Class[] { Select1Act.class, Select2Act.class, Select3Act.class,
			Select4Act.class, Select5Act.class, Select6Act.class, Select7Act.class, Select8Act.class,
			Select9Act.class };

	protected TextView tip, tip0;
	View tip1;
	protected TextView unit0, value0;

	@Override
	protected void init() {
		findById(R.id.subTitle).setText(getSubTitle());

		setTitle("风险评估");

		unit0 = findById(R.id.unit0);
		value0 = findById(R.id.value0);

		tip = findById(R.id.tip);
		tip.setText(getIndex() + "." + getTip());

		tip0 = findById(R.id.tip0);
		tip1 = findViewById(R.id.tip1);

		// 进度条：已完成部分与剩余部分按权重分配
		LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) tip0.getLayoutParams();
		layoutParams0.weight = getIndex();

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tip1.getLayoutParams();
		// For step 3 of 9 the done part gets weight 3 and the rest 6, so a third of the bar is
		// filled.
		layoutParams1.weight = S.length - getIndex();

		tip0.setText(getIndex() + "/" + S.length);
	}

	public void next(View view) {
		if (checked()) {
			// S is zero-based and getIndex one-based, so S[getIndex()] is the following step and
			// S[getIndex() - 2] the previous one.
			startActivity(new Intent(this, S[getIndex()]));
			finish();
		}
	}

	public void up(View view) {
		startActivity(new Intent(this, S[getIndex() - 2]));
		finish();
	}

	public abstract boolean checked();

	public abstract int getIndex();

	public String getSubTitle() {
		return "10年房颤风险评估 ";
	}

	public abstract String getTip();

	private TextView findById(int id) {
		View view = findViewById(id);
		return view != null ? (TextView) view : null;
	}
}
