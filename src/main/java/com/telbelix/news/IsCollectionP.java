/*
 * Asks whether a News item is already collected, reusing the CollectionV view. The reply's rid is
 * copied onto the view's News and toNext is called, with no startP or stopP around the request.
 */
package com.telbelix.news;

import android.os.Message;

import com.bean.News;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class IsCollectionP extends BaseP<CollectionP.CollectionV> {
	int what;

	@Override
	public void start() {
		News news = mBaseV.getValue();
		what = Task.create().setRes(R.array.req_C164, Configs.getUserNo(), news.consultingId).setClazz(News.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			if (msg.arg1 == 0) {
				News value = (News) msg.obj;
				mBaseV.getValue().rid = value.rid;
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

}
