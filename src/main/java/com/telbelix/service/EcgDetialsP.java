/*
 * Fetches EcgDetails for the view's EcgBean and passes them to setValue. When isMess is true,
 * req_C069 is used and "1" is sent in place of the bean's leads; otherwise req_C043 is sent with
 * getLeads. startP is called after the request is queued, and stopP on the matching reply.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.user.activity.service.EcgDetailsAct;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EcgDetialsP extends BaseP<EcgDetialsP.EcgDetialsV> {

	int what;
	boolean isMess;

	public EcgDetialsP(boolean isMess) {
		this.isMess = isMess;
	}

	public static interface EcgDetialsV extends BaseV {

		void setValue(EcgDetailsAct.EcgDetails version);

		EcgBean getecg();

		void startP();

		void stopP();
	}

	@Override
	public void start() {
		EcgBean ecg = mBaseV.getecg();
		what = Task.create().setRes(isMess ? R.array.req_C069 : R.array.req_C043, Configs.getMemberNo(), ecg.getRid(), isMess ? "1" : ecg.getLeads(), ecg.getFileId(), ecg.getFileName(), ecg.getFilePath()).setClazz(EcgDetailsAct.EcgDetails.class).start();
		mBaseV.startP();
	}

	@Override
	public void handle(Message msg) {
		if (what == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				if (msg.obj instanceof EcgDetailsAct.EcgDetails) {
					EcgDetailsAct.EcgDetails ed = (EcgDetailsAct.EcgDetails) msg.obj;
					if (ed != null) {
						mBaseV.setValue(ed);
					}
				}
			} else {
				// A failed reply with a null obj ends silently, with only stopP already called.
				if (msg.obj != null)
					XApp.showToast(msg.obj.toString());
			}
		}
	}
}
