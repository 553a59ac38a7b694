/*
 * Requests a BpMangerBean for the current member, sending the member number, the member's age and
 * the view's month. startP and stopP wrap the call. initValue gets the bean on success; otherwise
 * fail runs and an error toast follows.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.BpMangerBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class BloodMangerP extends BaseP<BloodMangerP.BloodMangerV> {

	public interface BloodMangerV extends BaseV {
		String getMonth();

		void initValue(BpMangerBean bean);

		void startP();

		void stopP();

		void fail();
	}

	/**
	 * Request id for the single request this class sends.
	 */
	int what_week;

	@Override
	public void start() {
		mBaseV.startP();
		what_week = Task.create().setRes(R.array.req_C241, Configs.getMemberNo(), Configs.getMember().getAge(), mBaseV.getMonth()).setClazz(BpMangerBean.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (what_week == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.initValue((BpMangerBean) msg.obj);
			} else {
				mBaseV.fail();
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
