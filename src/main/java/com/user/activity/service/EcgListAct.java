package com.user.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;
import com.telbelix.BaseP;
import com.telbelix.service.DowloadEcgReportP;
import com.telbelix.service.GetEcgP;
import com.telbelix.service.UpdateEcgP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The 24-hour ECG records of the member (C042 type 24), or its segments (type 1) under the title
 * EcgOldAct.TAG: a record not yet uploaded is uploaded (C074) by its button; an uploaded one opens
 * its report.
 */
@ContentView(R.layout.act_list)
public class EcgListAct extends BaseListAct implements GetEcgP.GetEcgV, UpdateEcgP.UpdateEcgV,
		DowloadEcgReportP.DowloadEcgReportV, Adapters.Click {
	XAdapter<EcgBean> adapter;
	BaseP<GetEcgP.GetEcgV> mGetEcgP;
	UpdateEcgP mUpdateEcgP;
	BaseP<DowloadEcgReportP.DowloadEcgReportV> mDowloadP;
	EcgBean selectedEcg;

	@Override
	protected void init() {
		super.init();
		Adapters<EcgBean> adapters = Adapters.loadAdapter(this, R.xml.ecg);
		adapters.setClick(this).addClickViewId(R.id.update);
		adapter = new XAdapter<>(this, R.layout.item_ecg, adapters);
		setAdapter(adapter);
		mGetEcgP = new GetEcgP(com.user.activity.clm.EcgOldAct.TAG.equals(mTitle) ? 1 : 24).init(this);
		mUpdateEcgP = (UpdateEcgP) new UpdateEcgP().init(this);
		mDowloadP = new DowloadEcgReportP(mTitle).init(this);
		mGetEcgP.start();
	}

	@Override
	public void onRefresh() {
		mGetEcgP.start();
	}

	@Override
	public void initValue(ArrayList<EcgBean> list) {
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void doit(int viewId, Object item) {
		selectedEcg = (EcgBean) item;
		if (selectedEcg.updated() == 0)
			mUpdateEcgP.start();
		else
			open();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedEcg = adapter.getItem(position);
		open();
	}

	private void open() {
		if ("24".equals(selectedEcg.getLeads())) {
			mDowloadP.start();
		} else {
			Intent intent = new Intent(this, selectedEcg.updated() == 1 ? EcgDetailsAct.class : LocalEcgDetailAct.class);
			intent.putExtra("value", selectedEcg);
			startActivity(intent);
		}
	}

	@Override
	public EcgBean getValue() {
		return selectedEcg;
	}

	@Override
	public void ok() {
		mGetEcgP.start();
	}

	@Override
	public void noInfo() {
		startActivity(new Intent(this, com.user.activity.info.InfomationAct.class));
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
