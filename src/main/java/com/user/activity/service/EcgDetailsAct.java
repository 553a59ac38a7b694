/*
 * Shows the analysis details for the ECG record passed as an EcgBean. init starts a C043 request
 * and shows any details already cached under the record's file id. When the reply succeeds, handle
 * caches it under the same key and shows it again. The download button opens the report url from
 * the latest details through DownFileHelper.
 */
package com.user.activity.service;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bean.EcgBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import com.user.DownFileHelper;

import java.io.Serializable;
import java.util.ArrayList;

@ContentView(R.layout.act_ecg_details)
public class EcgDetailsAct extends BaseAct {
	@ViewInject(R.id.analyTime)
	TextView analyTime;
	@ViewInject(R.id.docadrive)
	TextView docadrive;
	@ViewInject(R.id.longTime)
	TextView longTime;
	@ViewInject(R.id.result)
	TextView result;
	/**
	 * Id of the pending C043 request, matched against msg.what in handle.
	 */
	int what;
	EcgBean ecgBean;

	@Override
	protected void handle(Message msg) {

		if (what == msg.what) {
			onDismissDialog();
			if (msg.arg1 == 0) {
				if (msg.obj instanceof EcgDetails) {
					ed = (EcgDetails) msg.obj;
					if (ed != null) {
						ArrayList<EcgDetails> ecg = new ArrayList<EcgDetails>();
						ecg.add(ed);
						// Stored as a one-element list under the same "ecgDails" and file id key
						// that init reads.
						ObjectCache.create().put("ecgDails", ecgBean.getFileId(), ecg);
						setValue((EcgDetails) msg.obj);
					}
				}
			} else {
				if (msg.obj != null) {
					showToast(msg.obj.toString());
				}
			}

		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {

		setTitle("心电详情");
		// The "value" extra must carry an EcgBean, since its fields are read at once.
		ecgBean = (EcgBean) getIntent().getSerializableExtra("value");
		longTime.setText(ecgBean.getTimes());
		what = Task
				.create()
				.setRes(R.array.req_C043, Configs.getMemberNo(), ecgBean.getRid(),
						ecgBean.getLeads(), ecgBean.getFileId(), ecgBean.getFileName(),
						ecgBean.getFilePath()).setClazz(EcgDetails.class).start();
		// Cached details fill the views at once while the progress dialog waits for the reply that
		// handle dismisses.
		ArrayList<EcgDetails> list = ObjectCache.create().get("ecgDails", ecgBean.getFileId(), EcgDetails.class);
		if (list != null && !list.isEmpty()) {
			ed = list.get(0);
			setValue(ed);
		}

		showProgressDialog("请稍候");
	}

	/**
	 * Only takeTime, url, doctorAdvice and doctorReport are read in this class.
	 */
	public static class EcgDetails implements Serializable {
		public String takeTime;// 分析时间
		public String url;
		public String autoResult;// 自动分析结果
		public String doctorAdvice;
		public String checkType;
		public String doctorId;
		public String doctorReport;
		public String fileId;
		public String times;
	}

	@OnClick(R.id.downlod)
	public void downlod(View v) {
		// ed comes from the cache or the latest reply; without it or its url a toast is shown
		// instead.
		if (ed != null && !TextUtils.isEmpty(ed.url)) {
			DownFileHelper updateHelper = new DownFileHelper.Builder(this).isAutoInstall(true).setCheckNetWork(false).build();
			updateHelper.showUpdateUI(ed.url);
		} else {
			showToast("暂无分析报告");
		}
	}

	EcgDetails ed;

	public void setValue(EcgDetails e) {
		analyTime.setText(e.takeTime);
		// A null or empty advice or report falls back to the same waiting message.
		if(null != e.doctorAdvice && !"".equals(e.doctorAdvice)){
			docadrive.setText(e.doctorAdvice);
		}else{
			docadrive.setText("医生正在认真分析您的心电数据，请耐心等待。");
		}
		if(null != e.doctorReport && !"".equals(e.doctorReport)){
			result.setText(e.doctorReport);
		}else{
			result.setText("医生正在认真分析您的心电数据，请耐心等待。");
		}
		
	}

}
