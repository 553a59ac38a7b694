/*
 * Toggles whether a News item is collected. start sends one of two requests depending on whether
 * the item's rid is empty, and handle writes the resulting rid back into that same News. It then
 * calls toNext so the view can redraw.
 */
package com.telbelix.news;

import android.os.Message;
import android.text.TextUtils;

import com.bean.News;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class CollectionP extends BaseP<CollectionP.CollectionV> {
	/**
	 * Request id from Task.start; handle only reacts to messages carrying it.
	 */
	int what;

	public interface CollectionV extends BaseV {
		News getValue();

		void startP();

		void stopP();

		void toNext();
	}

	@Override
	public void start() {
		mBaseV.startP();
		News news = mBaseV.getValue();
		if (TextUtils.isEmpty(news.rid)) {
			what = Task.create().setRes(R.array.req_C161, Configs.getUserNo(), news.consultingId).setClazz(News.class).start();
		} else {
			what = Task.create().setRes(R.array.req_C162, Configs.getUserNo(), news.rid).start();
		}
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				News value = mBaseV.getValue();
				// An empty rid here means the add request was sent, so the reply's rid is kept;
				// otherwise the removal succeeded and rid is cleared to null.
				if (TextUtils.isEmpty(value.rid)) {
					value.rid = ((News) msg.obj).rid;
					mBaseV.toNext();
					XApp.showToast("收藏成功");
				} else {
					XApp.showToast("取消收藏成功");
					value.rid = null;
					mBaseV.toNext();
				}
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

}
