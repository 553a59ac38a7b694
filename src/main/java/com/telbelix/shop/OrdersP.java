/*
 * Fetches the member's orders as a list of OrderBean in one request and shows progress from start
 * until the reply. It passes the list to initValue. A failed request shows the error and passes an
 * empty list instead.
 */
package com.telbelix.shop;

import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class OrdersP extends BaseP<OrdersP.OrdersV> {
	public interface OrdersV extends BaseV {
		void startP();

		void stopP();

		void initValue(ArrayList<OrderBean> orders);
	}

	int mWhat;

	@Override
	public void handle(Message msg) {

		if (mWhat == msg.what) {
			mBaseV.stopP();
			ArrayList<OrderBean> arr = null;
			if (msg.arg1 == 0) {
				arr = (ArrayList<OrderBean>) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				arr = new ArrayList<OrderBean>();
			}
			mBaseV.initValue(arr);

		}
	}

	@Override
	public void start() {
		mBaseV.startP();
		mWhat = Task.create().setRes(R.array.req_C135, Configs.getMemberNo())
				.setArrayClass().setClazz(OrderBean.class).start();

	}

}
