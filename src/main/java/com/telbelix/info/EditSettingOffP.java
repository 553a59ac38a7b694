/*
 * Submits one setting value from the view for the current member, without checking the value, and
 * shows progress while the request runs. When the matching reply comes, progress is hidden; arg1 0
 * calls onfinish(), and anything else toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditSettingOffP extends BaseP<EditSettingOffP.EditSettingOffV> {

	public interface EditSettingOffV extends BaseV {
		String getValue();

		void onfinish();

		void startP();

		void stopP();
	}

	int upWhat;

	@Override
	public void handle(Message msg) {
		if (msg.what == upWhat) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.onfinish();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	public void start() {
		String value = mBaseV.getValue();

		mBaseV.startP();
		upWhat = Task.create()
				.setRes(R.array.req_C062, Configs.getMemberNo(), value).start();
	}

}
