/*
 * Redeems a package card: start() validates the card number and code, checks the network, and
 * sends request C080 with the user number, member number, card and code. handle() matches the
 * reply by its request id and passes the outcome to toIntent(). It uses type "0" with the MealBean
 * on success and "1" with the error text on failure.
 */
package com.telbelix.info;

import android.os.Message;
import android.text.TextUtils;

import com.bean.MealBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.NetUtils;
import com.ralvoro.net.Task;

public class AboutPackegP extends BaseP<AboutPackegP.AboutPackegV> {
	int getWhat;
	/**
	 * Kept as fields after start() reads them from the view.
	 */
	String card, code;

	@Override
	public void handle(Message msg) {
		if (msg.what == getWhat) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				// A successful reply whose obj is not a MealBean only ends the loading state.
				if (msg.obj instanceof MealBean) {
					MealBean mb = (MealBean) msg.obj;
					if (mb != null) {
						mBaseV.toIntent("0", mb, null);
					}
				}
			} else {
				mBaseV.toIntent("1", null, msg.obj.toString());
			}

		}
	}

	@Override
	public void start() {
		card = mBaseV.getCardid();
		code = mBaseV.getCrCode();
		// Checks run in order and only the first failure is reported. For example, an 11-character
		// card with an empty code reports the empty code first.
		if (TextUtils.isEmpty(card)) {
			XApp.showToast("卡号不能为空");
		} else if (TextUtils.isEmpty(code)) {
			XApp.showToast("验证码不能为空");
		} else if (card.length() < 12) {
			XApp.showToast("卡号不能小于12位");
		} else if (code.length() < 4) {
			XApp.showToast("验证码不能小于4位");
		} else if (!NetUtils.isNetworkConnected()) {
			XApp.showToast("网络未连接，请检查网络");
		} else {
			// begin() is called only when a request is actually sent, which pairs with end() in
			// handle().
			mBaseV.begin();
			getWhat = Task.create().setRes(R.array.req_C080, Configs.getUserNo(), Configs.getMemberNo(), card, code)
					.setClazz(MealBean.class).start();
		}
	}

	public static interface AboutPackegV extends BaseV {

		void toIntent(String type, MealBean mb, String message);

		void end();

		String getCardid();

		String getCrCode();

		void begin();
	}
}
