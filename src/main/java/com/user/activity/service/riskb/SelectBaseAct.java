/*
 * Base for the seven assessment screens. S lists them in order, and each screen's getIndex is its
 * 1-based position. next opens S[getIndex()] once checked passes, and up opens S[getIndex()-2].
 * All steps read and write one static FxpgBean, which carries the answers between screens because
 * each screen finishes itself when leaving.
 */
package com.user.activity.service.riskb;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {

	public static Class<?>[] S = new Class<?>[] {
			Select1Act.class, Select2Act.class, Select3Act.class,
			Select4Act.class, Select5Act.class, Select6Act.class, Select7Act.class };
	public static FxpgBean fxpg0 = new FxpgBean();

	@Override
	protected void init() {

		findById(R.id.subTitle).setText(getSubTitle());
		setTitle("风险评估");

		unit0 = findById(R.id.unit0);
		value0 = findById(R.id.value0);

		tip = findById(R.id.tip);
		tip.setText(getIndex() + "." + getTip());

		// progress bar: weights split by the current step
		tip0 = findById(R.id.tip0);
		tip1 = findViewById(R.id.tip1);
		((LinearLayout.LayoutParams) tip0.getLayoutParams()).weight = getIndex();
		((LinearLayout.LayoutParams) tip1.getLayoutParams()).weight = SelectBaseAct.S.length
				- getIndex();
		// For step 3 of 7, tip0 gets weight 3 and tip1 weight 4, so tip0 fills 3/7 of the row and
		// reads "3/7".
		tip0.setText(getIndex() + "/" + SelectBaseAct.S.length);
	}

	public abstract boolean checked();

	public void next(View v) {
		if (checked()) {
			// Step 7 overrides next, since S[7] would be past the end of the array.
			startActivity(new Intent(this, S[getIndex()]));
			this.finish();
		}
	}

	public void up(View v) {
		startActivity(new Intent(this, S[getIndex() - 2]));
		this.finish();
	}

	public abstract int getIndex();

	protected TextView tip;

	private TextView findById(int id) {
		View view = findViewById(id);
		return view != null ? (TextView) view : null;
	}

	public abstract String getTip();

	public String getSubTitle() {
		return "10年房颤心衰风险评估 ";
	}

	protected TextView unit0;

	protected TextView value0;

	protected TextView tip0;

	View tip1;
}
