/*
 * Lets the user pick one drinking type from seven radio buttons and passes each real change to the
 * presenter inherited from the base class. Each button maps to a fixed code string held in index,
 * and setValue maps a stored code back to its button when the screen opens. The PersonLifeBean
 * from the intent is shared: a change is written into its alcoholType before the presenter starts,
 * and getValue and getperson return the code and the bean.
 */
package com.user.activity.info;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.info.EditHealthAccountP;

/**
 * 饮酒类型
 *
 *
 */
@ContentView(R.layout.act_edithealthaccount_drinktype)
public class EditHealthAccountDrinkTypeAct extends
		EditHealthAccountBaseAct implements RadioGroup.OnCheckedChangeListener, EditHealthAccountP.EditHealthAccountV {
	

	@ViewInject(R.id.rg)
	RadioGroup rg;
	/**
	 * Selected code. After init it is never null, because setValue falls back to "1" when the
	 * stored code matches no button.
	 */
	String index;

	@ViewInject(R.id.rb1)
	RadioButton rb1;
	@ViewInject(R.id.rb2)
	RadioButton rb2;
	@ViewInject(R.id.rb3)
	RadioButton rb3;
	@ViewInject(R.id.rb4)
	RadioButton rb4;
	@ViewInject(R.id.rb5)
	RadioButton rb5;
	@ViewInject(R.id.rb6)
	RadioButton rb6;
	@ViewInject(R.id.rb7)
	RadioButton rb7;
	@ViewInject(R.id.text1)
	TextView text1;
	PersonLifeBean value;
	
	@Override
	protected void init() {
		super.init();
		Bundle extras = getIntent().getExtras();
		extras.getString("tag");
		// The listener is registered before setValue checks the stored button, so that check does
		// fire onCheckedChanged. The code it produces equals alcoholType, so the presenter is not
		// started.
		rg.setOnCheckedChangeListener(this);
		value = (PersonLifeBean) extras.getSerializable("value");
		setValue(value.alcoholType);

		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.horizontalMargin = 50;
		lp.verticalMargin = 50;
		window.setAttributes(lp);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {

		case R.id.rb1:
			index = "1";
			break;
		case R.id.rb2:
			index = "11";
			break;
		case R.id.rb3:
			index = "12";
			break;
		case R.id.rb4:
			index = "2";
			break;
		case R.id.rb5:
			index = "3";
			break;
		case R.id.rb6:
			index = "4";
			break;
		case R.id.rb7:
			index = "9";
			break;
		}
		// Starts the presenter only when no code was stored or the code differs from the stored
		// one. For example, switching from rb2 to rb4 turns "11" into "2" and triggers one start.
		if(value.alcoholType == null || !index.equals(value.alcoholType)){
			value.alcoholType = index;
			mEditehealthP.start();
		}
	}

	public void setValue(String value) {
		if ("1".equals(value)) {
			rb1.setChecked(true);
			index = value;
		} else if ("11".equals(value)) {
			rb2.setChecked(true);
			index = value;
		} else if ("12".equals(value)) {
			rb3.setChecked(true);
			index = value;
		} else if ("2".equals(value)) {
			rb4.setChecked(true);
			index = value;
		} else if ("3".equals(value)) {
			rb5.setChecked(true);
			index = value;
		} else if ("4".equals(value)) {
			rb6.setChecked(true);
			index = value;
		} else if ("9".equals(value)) {
			rb7.setChecked(true);
			index = value;
		} else {
			index = "1";
		}
	}

	@Override
	public String getValue() {
		return index;
	}

	@Override
	public PersonLifeBean getperson() {
		return value;
	}


}
