/*
 * Shared base for the eight wizard screens. The static fxpg0 holds answers across screens, and S
 * lists the screens in order. Each subclass uses its 1-based getIndex to find its successor
 * S[getIndex()] and its predecessor S[getIndex() - 2]. init fills the title, tip and progress bar,
 * and next moves on only after the subclass's checked accepts the input.
 */
package com.user.activity.service.risk8;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {
	public static FxpgBean fxpg0 = new FxpgBean();
	public static Class<?>[] S = {Select1Act.class, Select2Act.class,
		Select3Act.class, Select4Act.class, Select5Act.class, Select6Act.class, 
		Select7Act.class, Select8Act.class};
	protected TextView tipText;
	protected TextView progressLabel;
	View progressSpacer;
	protected TextView unit0;
	protected TextView value0;

	@Override
	protected void init() {
		findById(R.id.subTitle).setText(getSubTitle());
		setTitle("风险评估");
		unit0 = findById(R.id.unit0);
		value0 = findById(R.id.value0);
		tipText = findById(R.id.tip);
		tipText.setText(getIndex() + "." + getTip());
		
		// The label and spacer weights split the row by progress: on step 3 of 8 they are 3 and 5,
		// so the label takes 3/8 of the width.
		progressLabel = findById(R.id.tip0);
		progressSpacer = this.findViewById(R.id.tip1);
		((LinearLayout.LayoutParams) progressLabel.getLayoutParams()).weight = getIndex();
		((LinearLayout.LayoutParams) progressSpacer.getLayoutParams()).weight = 
				S.length - getIndex();
		progressLabel.setText(getIndex() + "/" + S.length);
	}
	
	public void next(View v) {
		if (checked()) {
			startActivity(new Intent(this, S[getIndex()]));
			finish();
		}
	}
	
	public void up(View v) {
		startActivity(new Intent(this, S[getIndex() - 2]));
		finish();
	}

	private TextView findById(int id) {
		View v = findViewById(id);
		if (v != null) {
			return (TextView) v;
		}
		return null;
	}

	/**
	 * 检查当前输入框是否正确输入
	 */
	public abstract boolean checked();
	
	public abstract int getIndex();
	
	public abstract String getTip();

	/**
	 * 返回二级标题
	 */
	public String getSubTitle() {
		return "4年跻行风险评估";
	}
}
