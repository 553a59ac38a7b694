/*
 * Loads the user's cart as a list of GoodsBean with one request and hands the list to the view.
 * Unlike OrdersP, start does not call startP.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class ShoppCarP extends BaseP<ShoppCarP.ShoppCarV> {
	public interface ShoppCarV extends BaseV {
		void startP();

		void stopP();

		void end();

		void initValue(ArrayList<GoodsBean> goods);
	}

	int mWhat;

	@Override
	public void handle(Message msg) {

		if (mWhat == msg.what) {
			mBaseV.end();
			ArrayList<GoodsBean> arr = null;
			if (msg.arg1 == 0) {
				arr = (ArrayList<GoodsBean>) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				// A failed load still reaches initValue, with an empty list, so the view can clear
				// its display.
				arr = new ArrayList<GoodsBean>();
			}
			mBaseV.initValue(arr);

		}
	}

	@Override
	public void start() {
		mWhat = Task.create().setRes(R.array.req_C107, Configs.getUserNo())
				.setArrayClass().setClazz(GoodsBean.class).start();
	}

}
