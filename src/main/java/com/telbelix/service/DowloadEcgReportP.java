/*
 * Fetches the ECG analysis details for the view's EcgBean and, when they carry a url, downloads it
 * through DownFileHelper using the type given to the constructor. isHome chooses between the
 * req_C069 and req_C043 request arrays, and the remaining arguments come from the bean. A bean
 * whose updated() is 0 gets a toast and no request.
 */
package com.telbelix.service;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.user.DownFileHelper;
import com.user.activity.service.EcgDetailsAct;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DowloadEcgReportP extends BaseP<DowloadEcgReportP.DowloadEcgReportV> {

	public static interface DowloadEcgReportV extends BaseV {

		EcgBean getValue();

		void startP();

		void stopP();

		Activity getActivity();
	}

	final String type;

	public DowloadEcgReportP(String name) {
		type = name;
	}

	@Override
	public void start() {
		EcgBean ecg = mBaseV.getValue();
		if (ecg.updated() == 0) {
			XApp.showToast("您还没有上传24小时心率数据故不能查看报告");
		} else {
			ecgWhat = Task.create().setRes(isHome ? R.array.req_C069 : R.array.req_C043, Configs.getMemberNo(), ecg.getRid(), ecg.getLeads(), ecg.getFileId(), ecg.getFileName(), ecg.getFilePath()).setClazz(EcgDetailsAct.EcgDetails.class).start();
			mBaseV.startP();
		}
	}

	int ecgWhat;
	/**
	 * Set only by the two-argument constructor; the default false selects req_C043.
	 */
	boolean isHome = false;
	EcgDetailsAct.EcgDetails ed;

	@Override
	public void handle(Message msg) {
		if (ecgWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				// instanceof also rejects null, so ed cannot be null inside this block.
				if (msg.obj instanceof EcgDetailsAct.EcgDetails) {
					ed = (EcgDetailsAct.EcgDetails) msg.obj;
					if (ed != null) {
						// An empty or null url ends with a toast and no download.
						if (TextUtils.isEmpty(ed.url)) {
							XApp.showToast("暂无分析报告");
						} else {
							DownFileHelper helper = new DownFileHelper.Builder(mBaseV.getActivity()).isAutoInstall(true).setCheckNetWork(false).build();
							System.out.println(ed.url + "-------");
							helper.showUpdateUI(ed.url, type);
						}
					}
				}
			} else {
				if (msg.obj != null)
					XApp.showToast(msg.obj.toString());
			}
		}
	}

	public DowloadEcgReportP(String name, boolean isHome) {
		type = name;
		this.isHome = isHome;
	}
}
