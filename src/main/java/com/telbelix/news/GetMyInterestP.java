/*
 * Loads the user's interest list. start sends one request with the user number, and handle passes
 * the result to the view. On success it also saves the list through Cache under the key
 * MyInterest.
 */
package com.telbelix.news;

import android.os.Message;

import com.bean.InterestBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetMyInterestP extends BaseP<GetMyInterestP.GetMyInterestV> {
	int mWhat;

	public static interface GetMyInterestV extends BaseV {
		public void initValue(ArrayList<InterestBean> news);

		public void end();
	}

	@Override
	public void start() {
		mWhat = Task.create().setRes(R.array.req_C150, Configs.getUserNo()).setArrayClass().setClazz(InterestBean.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			mBaseV.end();
			ArrayList<InterestBean> temp = null;
			if (msg.arg1 == 0) {
				temp = (ArrayList<InterestBean>) msg.obj;
				// Only a successful list is stored; a failed reply writes nothing to the cache.
				Cache.create().edit().putSerializables("MyInterest", temp, InterestBean.class);
			} else {
				XApp.showToast(msg.obj.toString());
				// On failure the view still gets an empty list rather than null.
				temp = new ArrayList<InterestBean>();
			}
			mBaseV.initValue(temp);
		}

	}

}
