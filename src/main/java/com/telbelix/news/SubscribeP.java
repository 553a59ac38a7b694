/*
 * Subscribes the user to the category id the view returns. startP and stopP bracket the request;
 * on success a toast is shown and flush lets the view reload.
 */
package com.telbelix.news;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class SubscribeP extends BaseP<SubscribeP.SubscribeV> {
	/**
	 * Id of the pending request, matched against msg.what.
	 */
	int mWhat;

	public static interface SubscribeV extends BaseV {
		String categoryId();

		void flush();

		void startP();

		void stopP();
	}

	@Override
	public void start() {
		mBaseV.startP();
		mWhat = Task.create().setRes(R.array.req_C151, Configs.getUserNo(), mBaseV.categoryId()).start();
	}

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				XApp.showToast("成功");
				mBaseV.flush();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

}
