/*
 * Sends one request with the view's order number. On the reply it hides progress, then either
 * shows a success toast and moves on, or shows the server's error text and stays.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class QrfkP extends BaseP<QrfkP.QrfkV> {

	public interface QrfkV extends BaseV {
		void stopP();

		void startP();

		void toNext();

		OrderBean getValue();
	}

	int what;

	@Override
	public void handle(Message msg) {

		if (what == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				XApp.showToast("成功");
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}

	}

	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create()
				.setRes(R.array.req_C137, mBaseV.getValue().getOrderNo())
				.start();
	}


}
