/*
 * Counterpart of SubscribeP that sends the view's rid with the user number. On a matching reply it
 * calls stopP, then either shows a toast and calls flush or shows the error text.
 */
package com.telbelix.news;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class UnsubscribeP extends BaseP<UnsubscribeP.UnsubscribeV> {
	/**
	 * Holds the value Task.start returned, used to filter incoming messages.
	 */
	int mWhat;

	public static interface UnsubscribeV extends BaseV {

		String getRid();

		void flush();

		void startP();

		void stopP();
	}

	@Override
	public void start() {
		mBaseV.startP();
		mWhat = Task.create().setRes(R.array.req_C152, Configs.getUserNo(), mBaseV.getRid()).start();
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
