package com.evmelor.clm;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_ecg_result)
public class EcgResultActivity extends BaseAct{


	@Override
	protected void handle(Message msg) {
		
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("心电详情");
	}
	
	/** Back to the measuring screen, whose list holds the new record. */
	@OnClick(R.id.back2)
	public void onClick(View v) {
		finish();
	}
}
