/*
 * Sends action C092 with the member number and the view's jssid, built with put calls instead of a
 * resource array. On success toNext receives null; on failure fail runs before the error toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class CloseP extends BaseP<CloseP.CloseV> {
	int what;

	public static interface CloseV extends BaseV {
		String getJssid();

		void startP();

		void fail();

		void stopP();

		void toNext(String path);
	}

	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create().setActionId("C092").put("userNo", Configs.getMemberNo()).put("jssid", mBaseV.getJssid()).start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext(null);
			} else {
				mBaseV.fail();
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
