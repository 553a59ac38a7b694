/*
 * Lists ECG warning records, each row showing heart rate and time. init takes the screen title
 * from the "title" extra, attaches the adapter, then starts WarmEcgListP, whose results arrive in
 * initValue. A refresh starts the presenter again.
 */
package com.user.activity.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.EcgWarmBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.info.WarmEcgListP;
import com.user.BaseListAct;
import com.ralvoro.XAdapter;

import java.util.ArrayList;

@ContentView(R.layout.act_list) public class
WarmEcgListAct extends BaseListAct implements WarmEcgListP.WarmEcgListV, XAdapter.XFactory<EcgWarmBean> {




	BaseP<WarmEcgListP.WarmEcgListV> warmecgp;
	XAdapter<EcgWarmBean> adapter;

	@Override protected void init() {
		super.init();

		setTitle(getIntent().getStringExtra("title"));
		warmecgp=new WarmEcgListP().init(this);

		adapter=new XAdapter<>(this, R.layout.item_warm_ecg, this);
		setAdapter(adapter);

		warmecgp.start();
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override public void onRefresh() {
		warmecgp.start();
	}

	@Override public void initValue(ArrayList<EcgWarmBean> data) {
		// Clearing before adding makes every load replace the list, so a refresh does not append
		// duplicate rows.
		adapter.clear();
		adapter.addAll(data);
		adapter.notifyDataSetChanged();
	}

	@Override public XAdapter.XHolder<EcgWarmBean> getTag(View v) {
		return new XAdapter.XHolder<EcgWarmBean>(){


			@ViewInject(R.id.heart)
			TextView heart;
			@ViewInject(R.id.time)
			TextView time;

			// Both strings are shown exactly as received, with no formatting.
			@Override public void init(EcgWarmBean data, int position) {
				heart.setText(data.heartRate);
				time.setText(data.takeTime);
			}
		};
	}
}
