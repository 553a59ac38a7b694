/*
 * Deletes a reminder by the rid the view returns, then shows progress. The reply with the stored
 * id hides progress; arg1 of 0 refreshes the view, otherwise a fixed failure toast appears.
 */
package com.telbelix.info;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DelMyRemindP extends BaseP<DelMyRemindP.DelMyRemindV> {

	public interface DelMyRemindV extends BaseV {
		void flush();

		String getRid();

		void startP();

		void stopP();
	}

	int delWhat;

	String rid;

	@Override
	public void handle(Message msg) {
		if (delWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.flush();
			} else {
				XApp.showToast("删除失败");
			}
		}
	}

	public void start() {
		String rid = mBaseV.getRid();
		delWhat = Task.create().setRes(R.array.req_C066, rid).start();
		mBaseV.startP();
	}

}
