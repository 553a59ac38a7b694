/*
 * Lists packages: init starts the presenter, which hands its results to initValue, and the adapter
 * maps each bean using the aboutpackage XML. A pull-to-refresh restarts the presenter. Tapping a
 * row opens AboutPackageItemlAct with that row's bean.
 */
package com.user.activity.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bean.AboutPackageBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telbelix.BaseP;
import com.telbelix.info.AboutPackageListP;
import com.user.BaseListAct;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;

import java.util.ArrayList;

/**
 * 关于套餐列表
 * 
 * 
 */
@ContentView(R.layout.act_list)
public class AboutPackageListAct extends BaseListAct implements AboutPackageListP.AboutPackageListV {

	BaseP<AboutPackageListP.AboutPackageListV> mAboutPackageP;
	XAdapter<AboutPackageBean> adapter;

	@Override
	protected void init() {
		super.init();
		setTitle(R.string.title_set_meal_l);
		mAboutPackageP = new AboutPackageListP().init(this);
		mAboutPackageP.start();
		Adapters adapters = Adapters.loadAdapter(this, R.xml.aboutpackage);
		adapter = new XAdapter<AboutPackageBean>(this,
				R.layout.act_aboutpackage_item, adapters);
		setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		mAboutPackageP.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, AboutPackageItemlAct.class);
		// The key "value" matches what AboutPackageItemlAct reads in its init.
		intent.putExtra("value", adapter.getItem(position));
		startActivity(intent);
	}

	@Override
	public void initValue(ArrayList<AboutPackageBean> aboutPackageBean) {
		// Replaces the whole list rather than appending, so each refresh shows only the latest
		// result.
		adapter.clear();
		adapter.addAll(aboutPackageBean);
		adapter.notifyDataSetChanged();
	}
}
