/*
 * Loads the user's collected News, with 0 and 100 as the last request arguments. end is called on
 * any matching reply; initValue then receives the list, or an empty one after the error toast on
 * failure.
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

import java.util.ArrayList;

public class MyCollectionP extends BaseP<MyCollectionP.MyCollectionV> {

	/**
	 * Request id that handle compares with msg.what.
	 */
	int mWhat;

	public static interface MyCollectionV extends BaseV {
		public void initValue(ArrayList<News> news);

		public void end();
	}

	@Override
	public void start() {
		mWhat = Task.create().setRes(R.array.req_C163, Configs.getUserNo(), "0", "100").setArrayClass().setClazz(News.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			mBaseV.end();
			ArrayList<News> temp = null;
			if (msg.arg1 == 0) {
				temp = (ArrayList<News>) msg.obj;
			} else {
				XApp.showToast(msg.obj.toString());
				temp = new ArrayList<News>();
			}
			mBaseV.initValue(temp);
		}

	}

}
