/*
 * Screen for setting up a package from a card id and a code. Pressing the button starts the
 * presenter, which reads both fields through getCardid and getCrCode. It calls begin and end to
 * lock and unlock the button around the request, and toIntent to open the detail screen with the
 * outcome. The static instance lets the detail screen close this form after a success.
 */
package com.user.activity.info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bean.MealBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.info.AboutPackegP;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_about_package)
public class AboutPackageAct extends BaseAct implements AboutPackegP.AboutPackegV{

	BaseP<AboutPackegP.AboutPackegV> aboutPackegP;

	/**
	 * Set in init, so it points at the most recently created form; AboutPackageDetialAct finishes
	 * it on success.
	 */
	public static AboutPackageAct instance = null;
	@ViewInject(R.id.CrCode)
	TextView crcode;
	@ViewInject(R.id.cardid)
	TextView cardid;
	@ViewInject(R.id.sures)
	Button sures;
	@Override
	protected void init() {
		setTitle(R.string.title_set_meal);
		instance = this;
		aboutPackegP = new AboutPackegP().init(this);
	}

	@Override
	public String getCardid() {
		return cardid.getText().toString();
	}

	@Override
	public String getCrCode() {
		return crcode.getText().toString();
	}
	@OnClick(R.id.sures)
	public void sures(View v) {
		aboutPackegP.start();
		
	}
	@Override
	public void begin() {
		sures.setEnabled(false);
		sures.setText(R.string.text_seting);
	}
	@Override
	public void end() {
		sures.setEnabled(true);
		sures.setText(R.string.text_set);
	}
	@Override
	public void toIntent(String whihc, MealBean mealBean, String fial) {
		Intent intent = new Intent(this, AboutPackageDetialAct.class);
		if("0".equals(whihc)){
			intent.putExtra("flag",whihc);
			intent.putExtra("success", mealBean);
		}else if("1".equals(whihc)){
			intent.putExtra("flag",whihc);
			intent.putExtra("faile", fial);
		}
		startActivity(intent);
	}
}
