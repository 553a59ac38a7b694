/*
 * Pays for an order in three steps. start asks the server for a capital serial id. handle passes
 * that id to PayUtils to pay the order amount. A payment result of "9000" sends a confirming
 * request, and its success marks the order status "5". Each failed step calls tofaile.
 */
package com.telbelix.service.shop;

import android.app.Activity;
import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.pay.PayUtils;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class PayP extends BaseP<PayP.PayV> {
	/**
	 * Request ids returned by Task.start(). handle compares msg.what with them to tell the first
	 * request from the confirmation, which is stored in afterW.
	 */
	int what;
	int afterW;
	PayUtils payUtils;
	String cap;

	public interface PayV extends BaseV {
		OrderBean getValue();

		void stopP();

		void startP();

		void toNext();

		void tofaile();

		Activity getAct();

	}
	public static class PayNo {
		public String orderNo;
	}

	@Override
	public void handle(Message msg) {

		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {

				BeforR dd = (BeforR) msg.obj;

				// PayUtils is created on the first successful response and reused. The null check
				// in the next branch ignores its messages until it exists.
				if (payUtils == null)
					payUtils = new PayUtils(mBaseV.getAct());
				// The serial id is kept in cap because the confirming request sends it again.
				payUtils.pay(cap=dd.capitalSerialId, "示例商品", "支付", mBaseV.getValue()
						.getAmount());

			} else {
				mBaseV.tofaile();
				XApp.showToast(msg.obj.toString());
			}

		} else if (payUtils != null && msg.what == payUtils.what) {
			if ("9000".equals(msg.obj.toString())) {
				afterW=Task.create().setRes(R.array.req_C133, cap,"1").start();
			} else {
				mBaseV.tofaile();
				XApp.showToast("支付失败");
			}
		}else if(msg.what==afterW){
			if (msg.arg1 == 0) {
				mBaseV.getValue().setOrderStatus("5");
				mBaseV.toNext();
			} else {
				mBaseV.tofaile();
				XApp.showToast(msg.obj.toString());
			}
		}
		
	}
	public static class BeforR{
		public String capitalSerialId;
	}
	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create()
				.setRes(R.array.req_C132, Configs.getUserNo(),mBaseV.getValue().getOrderNo(), mBaseV.getValue().getAmount()).setClazz(BeforR.class).start();
	}

}
