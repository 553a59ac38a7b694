/*
 * Submits an order review in one request, built from the view's order number, two scores and a
 * list of per-item Bean entries. On success it calls toNext; otherwise it shows the error text.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class SubmitCommentP extends BaseP<SubmitCommentP.SubmitCommentV> {

	public interface SubmitCommentV extends BaseV {
		String getOrderNo();

		String getServiceScore();

		String getLogisticsScore();

		ArrayList<Bean> getValueBean();

		void toNext();

	}
	/**
	 * One entry per reviewed order line: its detail number, product id, score and text.
	 */
	public static class Bean {
		public String orderDetailNo;
		public String productId;
		public String productScore;
		public String evaluateContent;
	}

	int what;

	@Override
	public void handle(Message msg) {

		if (what == msg.what) {
			if (msg.arg1 == 0) {

				mBaseV.toNext();

			} else {
				XApp.showToast(msg.obj.toString());
			}

		}
	}

	@Override
	public void start() {
		// Logistics score goes before service score here, the reverse of the interface's order.
		what = Task.create()
				.setRes(R.array.req_C138, Configs.getUserNo(),
						mBaseV.getOrderNo(), mBaseV.getLogisticsScore(),
						mBaseV.getServiceScore(), mBaseV.getValueBean())
				.start();
	}

}
