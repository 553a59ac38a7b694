/*
 * Fetches the current member's package list with request C081, parsed as an array of
 * AboutPackageBean. A reply matching the stored request id ends the view's loading state. Failures
 * show the message and pass an empty list, so initValue() never receives null.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.AboutPackageBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class AboutPackageListP extends BaseP<AboutPackageListP.AboutPackageListV> {
	int mWhat;

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			mBaseV.end();
			ArrayList<AboutPackageBean> result = null;
			if (msg.arg1 == 0) {
				// On success obj is expected to hold the parsed list.
				result = (ArrayList<AboutPackageBean>) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				result = new ArrayList<AboutPackageBean>();
			}
			mBaseV.initValue(result);
		}
	}

	@Override
	public void start() {
		// Unlike the detail presenter, nothing calls a progress start here, though end() is still
		// called on reply.
		mWhat = Task.create().setRes(R.array.req_C081, Configs.getMemberNo()).setArrayClass()
				.setClazz(AboutPackageBean.class).start();
	}

	public static interface AboutPackageListV extends BaseV {

		void end();

		void initValue(ArrayList<AboutPackageBean> result);
	}
}
