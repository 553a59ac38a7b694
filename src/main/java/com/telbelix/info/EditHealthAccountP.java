/*
 * Saves one field of the member's health record by sending the view's PersonLifeBean as task
 * arguments with the edited key and value put over it. start() refuses empty input and values
 * below zero with toasts; otherwise it shows progress and starts the request. handle() hides
 * progress, then moves on for arg1 0 or toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;
import android.text.TextUtils;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditHealthAccountP extends
		BaseP<EditHealthAccountP.EditHealthAccountV> {

	public interface EditHealthAccountV extends BaseV {
		String getKey();

		String getValue();

		PersonLifeBean getperson();

		void startP();

		void stopP();

		void toNext();
	}

	PersonLifeBean person;

	int what;

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	public void start() {
		person = mBaseV.getperson();
		String values = mBaseV.getValue();
		if (!TextUtils.isEmpty(values)) {
			int value = FormatUtils.toInteger(values, 0);
			// Zero is accepted; only negative numbers are rejected.
			if (value >= 0) {
				mBaseV.startP();
				what = Task
						.create()
						.setArgs(person)
						.put(mBaseV.getKey(), mBaseV.getValue())
						.setRes(R.array.req_C034,
								Configs.getMemberNo()).start();
			} else {
				XApp.showToast("数据不合法");
			}
		} else {
			XApp.showToast("沒有填写数据");
		}
	}

}
