/*
 * Test screen that, on each tap, takes a random reading from RandomBio and opens the detail screen
 * for its check type, passing the bean as the "value" extra.
 */
package com.user.activity.clm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.activity.service.CholesterolDetialAct;
import com.user.activity.service.NiaotangDetialAct;
import com.user.activity.service.UricAcidDetialAct;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;

@ContentView(R.layout.act_bio)
public class TestBioAct extends BaseAct {
	@ViewInject(R.id.value) private TextView value;
	@ViewInject(R.id.name) private TextView name;

	@Override protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.clm) public void clm(View v) {
		BioBean in = new RandomBio().getBio();
		// A null bean means the draw fell outside its bounds, so the tap does nothing.
		if(in==null){
			return;
		}
		// "Lo" and "Hi" values are reported as a failed measurement instead of being shown.
		if (in.getVal().equals("Lo")||in.getVal().equals("Hi")) {
			XApp.showToast("测量失败");
			return;
		}
		Intent it;
		// Type 29 opens BloodSugerAct and returns early, so the switch below only handles types 30
		// to 32.
		if("29".equals(in.getCheckType())){
			it = new Intent(this, BloodSugerAct.class);
			it.putExtra("value", in);
			startActivity(it);
			return;
		}

		it = new Intent();
		switch (FormatUtils.toInteger(in.getCheckType(), 0)) {
		case 32:
			it.setClass(this, CholesterolDetialAct.class);
			break;
		case 31:
			it.setClass(this, UricAcidDetialAct.class);
			break;
		case 30:
			it.setClass(this, NiaotangDetialAct.class);
			break;
		}
		it.putExtra("value", in);
		startActivity(it);
	}

	@Override
	protected void init() {
		// The title comes from the "title" extra of the launching intent.
		setTitle(getIntent().getStringExtra("title"));
	}
}
