/*
 * Base for the eight questionnaire steps. S lists the steps in order, and each subclass's 1-based
 * getIndex both numbers its tip and locates its neighbours in S. Every step reads and writes the
 * static fxpg0 bean, so answers survive as each step finishes and starts the next one. Subclass
 * init calls super.init first, so the shared views are bound before use.
 */
package com.user.activity.service.riska;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct{

	/**
	 * Static, so a single bean carries the answers from step to step and into the result screen.
	 */
	public static FxpgBean fxpg0 = new FxpgBean();
	public static Class<?>[] S = { Select1Act.class, Select2Act.class,
			Select3Act.class, Select4Act.class, Select5Act.class,
			Select6Act.class, Select7Act.class, Select8Act.class, };

	protected TextView unit0;
	protected TextView value0;
	protected TextView tip;
	protected TextView tip0;
	
	View tip1;
	
	public abstract int getIndex();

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
		// The two weights split the progress row in proportion. At step 3 of 8, tip0 gets weight 3
		// and tip1 gets weight 5.
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tip0.getLayoutParams();
		p.weight = getIndex();
		p = (LinearLayout.LayoutParams) tip1.getLayoutParams();
		p.weight = S.length - getIndex();
		tip0.setText(getIndex() + "/" + S.length);
	}

	public String getSubTitle() {
		return "4年心衰风险评估  ";
	}
	
	public abstract String getTip();
	
	public void next(View view){
		if(!checked()){
			return;
		}
		// Because indexes are 1-based, S[getIndex()] is the following step. For example, step 2
		// opens S[2], which is Select3Act.
		startActivity(new Intent(this, S[getIndex()]));
		finish();
	}
	
	public void up(View view){
		// For step 3, S[1] is Select2Act.
		startActivity(new Intent(this, S[getIndex() - 2]));
		finish();
	}
	
	public abstract boolean checked();
	
	/**
	 * Returns null when the layout lacks the id. A view that is not a TextView throws
	 * ClassCastException.
	 */
	private TextView findById(int id) {
		View view = findViewById(id);
		if (view == null)
			return null;
		return (TextView) view;
	}
}
