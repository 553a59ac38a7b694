/*
 * Posts the view's evaluateContent text together with the user number and the consulting id.
 * startP and stopP bracket the request, and toNexts runs only when the reply succeeds.
 */
package com.telbelix.news;

import android.os.Message;

import com.bean.News;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class SendMessageP extends BaseP<SendMessageP.SendMessageV> {

	int what;

	public interface SendMessageV extends BaseV {

		String consultingId();

		void toNexts();

		String evaluateContent();

		void startP();

		void stopP();
	}

	@Override
	public void start() {
		String commit = mBaseV.evaluateContent();
		// An empty text stops here with a toast and no startP, so no request is sent and no reply
		// or stopP follows.
		if (commit.isEmpty()) {
			XApp.showToast("请输入评论内容");
		} else {
			mBaseV.startP();
			what = Task.create().setRes(R.array.req_C170, Configs.getUserNo(), mBaseV.consultingId(), commit).setClazz(News.class).start();
		}
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNexts();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
