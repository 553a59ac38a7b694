/*
 * Base for the questionnaire steps. Every step reads and writes the static fxpg0 bean, so answers
 * survive as one activity finishes and the next starts. init sets the titles, the numbered tip and
 * a progress bar. Subclasses supply getIndex, getTip and checked, and next and up move through S.
 */
package com.user.activity.service.risk1;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {
	public static FxpgBean fxpg0 = new FxpgBean();
	protected TextView unit0;
	protected TextView value0;
	protected TextView tip;
	/**
	 * Step order. getIndex is 1-based, so S[getIndex()] is the next step and S[getIndex() - 2] the
	 * previous one; index 3, for example, goes forward to Select4Act and back to Select2Act.
	 */
	public static Class<?> S[] = new Class<?>[] { Select1Act.class,
			Select2Act.class, Select3Act.class, Select4Act.class,
			Select5Act.class, Select6Act.class, Select7Act.class };
	protected TextView progressLabel;
	View progressRest;

	@Override
	protected void init() {
		findById(R.id.subTitle).setText(getSubTitle());
		setTitle("风险评估");
		unit0 = findById(R.id.unit0);
		value0 = findById(R.id.value0);
		tip = findById(R.id.tip);
		tip.setText(getIndex() + "." + getTip());
		// The label and the rest view get layout weights equal to the steps done and the steps
		// left. At index 3 of 7, the label gets 3, the rest gets 4, and the label reads 3/7.
		progressLabel = findById(R.id.tip0);
		progressRest = findViewById(R.id.tip1);
		((LinearLayout.LayoutParams) progressLabel.getLayoutParams()).weight = getIndex();
		((LinearLayout.LayoutParams) progressRest.getLayoutParams()).weight = S.length
				- getIndex();
		progressLabel.setText(getIndex() + "/" + S.length);
	}

	public String getSubTitle() {
		return "10年脑卒中首发风险";
	}

	public abstract int getIndex();

	public abstract String getTip();

	public void next(View view) {
		if (checked()) {
			startActivity(new Intent(this, S[getIndex()]));
			finish();
		}
	}

	public void up(View view) {
		startActivity(new Intent(this, S[getIndex() - 2]));
		finish();
	}

	private TextView findById(int id) {
		View v = findViewById(id);
		return v != null ? (TextView) v : null;
	}

	public abstract boolean checked();
}
