package com.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ralvoro.UiHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order through Alipay off the main thread; the result comes back as a UiHandler message
 * with this object's what and the resultStatus as obj ("9000" is paid).
 */
public class PayUtils {
	private static final Pattern STATUS = Pattern.compile("resultStatus=\\{(\\w*)\\}");
	public final int what = UiHandler.generateViewId();
	private final Activity activity;

	public PayUtils(Activity activity) {
		this.activity = activity;
	}

	public void pay(String tradeNo, String subject, String body, String amount) {
		final String orderInfo = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + amount + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				Matcher m = STATUS.matcher(result == null ? "" : result);
				UiHandler.create(what).obj(m.find() ? m.group(1) : "").send();
			}
		}).start();
	}
}
