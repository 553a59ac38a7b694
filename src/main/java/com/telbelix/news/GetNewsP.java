/*
 * Fetches News items for the current user, with the fixed strings 0 and 100 as the last two
 * request arguments. The list goes to the view on success; otherwise the error text is shown.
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

public class GetNewsP extends BaseP<GetNewsP.GetNewsV> {
	int what;

	public interface GetNewsV extends BaseV {
		void end();

		void initValue(ArrayList<News> newss);
	}

	@Override
	public void start() {
		what = Task.create().setRes(R.array.req_C160, Configs.getUserNo(), "0", "100").setClazz(News.class).setArrayClass().start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				// Unlike the other list loaders here, initValue is not called at all when the
				// reply fails.
				mBaseV.initValue((ArrayList<News>) msg.obj);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

}
