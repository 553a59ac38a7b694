/*
 * Loads PingLunBean entries for the consulting id the view supplies, passing 0 and 100 as the last
 * request arguments; the user number is not sent in this request.
 */
package com.telbelix.news;

import android.os.Message;

import com.bean.PingLunBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class PingLunP extends BaseP<PingLunP.PingLunV> {

	int mWhat;

	public static interface PingLunV extends BaseV {
		public void initPinlunValue(ArrayList<PingLunBean> pingluns);

		public void end();

		String consultingId();
	}

	@Override
	public void start() {
		mWhat = Task.create().setRes(R.array.req_C171, mBaseV.consultingId(), "0", "100").setArrayClass().setClazz(PingLunBean.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			// end runs before the result branch, so the view's loading state is cleared even on
			// failure, when initPinlunValue gets an empty list instead of null.
			mBaseV.end();
			ArrayList<PingLunBean> temp = null;
			if (msg.arg1 == 0) {
				temp = (ArrayList<PingLunBean>) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				temp = new ArrayList<PingLunBean>();
			}
			mBaseV.initPinlunValue(temp);
		}
	}

}
