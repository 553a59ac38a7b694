/*
 * Loads BioBean entries for the member and the view's type, with setCache enabled. It sorts them
 * by BioBean's natural order and hands them to initValue.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.Collections;

public class GetBloodSugerP extends BaseP<GetBloodSugerP.GetBloodSugerV> {

	int mWhat;

	public static interface GetBloodSugerV extends BaseV {

		public void initValue(ArrayList<BioBean> bios);

		public void end();

		public String getType();
	}

	@Override
	public void start() {
		String type = mBaseV.getType();
		mWhat = Task.create().setRes(R.array.req_C045, Configs.getMemberNo(), type).setCache().setArrayClass().setClazz(BioBean.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (mWhat == msg.what) {
			mBaseV.end();
			// An arg2 of -1 only shows msg.obj as a toast and skips initValue, so the view keeps
			// whatever list it already had.
			if (msg.arg2 == -1) {
				XApp.showToast(msg.obj.toString());
			} else {
				ArrayList<BioBean> temp = null;
				if (msg.arg1 == 0) {
					temp = (ArrayList<BioBean>) msg.obj;
				} else {
					XApp.showToast(msg.obj.toString());
					temp = new ArrayList<BioBean>();
				}
				// Sorts in place, so the list from msg.obj is itself reordered; BioBean must be
				// Comparable for this call to compile.
				Collections.sort(temp);
				mBaseV.initValue(temp);
			}
		}

	}

}
