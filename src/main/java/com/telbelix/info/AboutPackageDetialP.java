/*
 * Loads the details of the package the view supplies by sending request C082 with its combo number
 * and expiry date. The reply is matched by the request id stored in mWhat. On failure it shows a
 * toast and passes an empty bean, so the view always receives a value after its progress is
 * stopped.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.AboutPackageBean;
import com.bean.AboutPackageDetialBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AboutPackageDetialP extends BaseP<AboutPackageDetialP.AboutPackageDetialV> {
	int mWhat;

	@Override
	public void handle(Message msg) {
		// Ignores replies to any other request.
		if (mWhat == msg.what) {
			mBaseV.stopP();
			AboutPackageDetialBean result = null;

			if (msg.arg1 == 0) {
				result = (AboutPackageDetialBean) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				result = new AboutPackageDetialBean();
			}
			mBaseV.setValue(result);
		}
	}

	@Override
	public void start() {
		AboutPackageBean bean = mBaseV.getBean();
		// The returned id is what handle() compares against msg.what.
		mWhat = Task.create().setRes(R.array.req_C082, bean.getComboNo(), bean.getExpiryDate())
				.setClazz(AboutPackageDetialBean.class).start();
		mBaseV.startP();
	}

	public static interface AboutPackageDetialV extends BaseV {

		void stopP();

		AboutPackageBean getBean();

		void setValue(AboutPackageDetialBean result);

		void startP();
	}
}
