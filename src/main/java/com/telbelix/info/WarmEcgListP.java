/*
 * Sends the alarm-list request in the background and passes the reply to the view: start() keeps
 * the request's message id in what, and handle() ignores any message carrying a different id.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.EcgWarmBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

/**
 * Presenter that loads the member's heart-rate alarms (C044, the first 100).
 */
public class WarmEcgListP extends BaseP<WarmEcgListP.WarmEcgListV> {

	public interface WarmEcgListV extends BaseV {
		void initValue(ArrayList<EcgWarmBean> data);

		void end();
	}

	int what;

	@Override
	public void start() {
		what = Task.create().setRes(R.array.req_C044, Configs.getMemberNo(), 0, 100).setArrayClass().setClazz(EcgWarmBean.class).start();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(Message msg) {
		// end() runs before either branch, so the view stops waiting on both outcomes; arg1 of 0
		// means success with the list in obj, and any other value means obj holds the error text
		// shown in the toast.
		if (msg.what == what) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				mBaseV.initValue((ArrayList<EcgWarmBean>) msg.obj);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
