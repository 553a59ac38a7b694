/*
 * Shows a fixed result screen whose back2 button opens EcgListAct with extra "title" set to
 * EcgOldAct.TAG.
 */
package com.evmelor.clm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.activity.clm.EcgOldAct;
import com.user.activity.service.EcgListAct;

@ContentView(R.layout.activity_ecg_result)
public class EcgResultActivity extends BaseAct{


	@Override
	protected void handle(Message msg) {
		
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("心电详情");
	}
	
	@OnClick(R.id.back2)
	public void onClick(View v) {
		startActivity(new Intent(this, EcgListAct.class).putExtra("title", EcgOldAct.TAG));
		// Finishing removes this screen, so Back from the list does not return here.
		finish();
	}
}
