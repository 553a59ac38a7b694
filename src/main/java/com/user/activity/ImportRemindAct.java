/*
 * Lists the entries behind one home reminder and opens the report that matches a tapped entry. It
 * reads the HomeRemindBean from the intent, uses its name as the title, and loads entries through
 * ImportRemindP, giving that presenter the message type through getMsgType. A tap copies the
 * entry's type and reference id into bb, which getValue exposes to the two download presenters,
 * and then doit picks a report screen or a download.
 */
package com.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bean.EcgBean;
import com.bean.HomeRemindBean;
import com.bean.ImportRemindBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telbelix.BaseP;
import com.telbelix.login.ImportRemindP;
import com.telbelix.service.DowloadEcgReportP;
import com.user.BaseListAct;
import com.user.IntentArgs;
import com.user.activity.service.EcgDetailsAct;
import com.user.activity.service.ReportAct;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;

import java.util.ArrayList;

@ContentView(R.layout.act_list)
public class ImportRemindAct extends BaseListAct implements ImportRemindP.ImportRemindV, DowloadEcgReportP.DowloadEcgReportV {

	HomeRemindBean remind;
	XAdapter<ImportRemindBean> adapter;
	BaseP<ImportRemindP.ImportRemindV> mRemindP;
	EcgBean bb;
	BaseP<DowloadEcgReportP.DowloadEcgReportV> isHomeDown;
	BaseP<DowloadEcgReportP.DowloadEcgReportV> mdowecgP;
	
	@Override
	protected void init() {
		super.init();
		// Two presenters differ only by the true flag: isHomeDown serves types 91 and 93, and
		// mdowecgP serves type 92.
		isHomeDown = new DowloadEcgReportP("心电报告",true).init(this);
		mdowecgP = new DowloadEcgReportP("心电报告").init(this);
		// The reminder extra must be present, because its name is read below; that title replaces
		// any title BaseListAct set in super.init.
		remind = (HomeRemindBean) getIntent().getSerializableExtra(IntentArgs.VALUE);
		mRemindP = new ImportRemindP().init(this);
		Adapters adapters = Adapters.loadAdapter(this, R.xml.import_remind);
		adapter = new XAdapter<>(this,R.layout.mess_remind_item, adapters);
		setTitle(remind.getMsgName());
		setAdapter(adapter);
		mRemindP.start();
	}

	@Override
	public void onRefresh() {
		mRemindP.start();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		ImportRemindBean ecg = (ImportRemindBean) adapter.getItem((int)id);
		bb = new EcgBean();
		bb.setLeads(ecg.getMsgType());
		bb.setRid(ecg.getRefId());
		doit();
	}
	private void doit(){
		Intent bb_intent = null;
		System.out.println(bb);
		// Types 6 and 7 open ReportAct whatever their reference id is. Any other type needs a
		// non-empty id, or the toast says the reminder has expired. For example, type "90" with an
		// id opens EcgDetailsAct with bb, types 92, 91 and 93 start downloads without an intent,
		// and any other type does nothing.
		if("6".equals(bb.getLeads())){
			bb_intent = new Intent(this,ReportAct.class);
			bb_intent.putExtra(IntentArgs.TITLE, "血压周报");
		}else if("7".equals(bb.getLeads())){
			bb_intent = new Intent(this,ReportAct.class);
			bb_intent.putExtra(IntentArgs.TITLE, "血压月报");
		}else{
			if(TextUtils.isEmpty(bb.getRid())){
				XApp.showToast("该提醒已过期");
				return;
			}else{
				if("92".equals(bb.getLeads())){
					mdowecgP.start();
				}else if("90".equals(bb.getLeads())){
					bb_intent = new Intent(this,EcgDetailsAct.class);
					bb_intent.putExtra("value", bb);
				}else if("91".equals(bb.getLeads()) || "93".equals(bb.getLeads())){
					isHomeDown.start();
				}
			}
		}
		if(bb_intent != null)
			startActivity(bb_intent);
	}
	@Override
	public String getMsgType() {
		return remind.getMsgType();
	}

	@Override
	public void initValue(ArrayList<ImportRemindBean> list) {
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public EcgBean getValue() {
		return bb;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

}
