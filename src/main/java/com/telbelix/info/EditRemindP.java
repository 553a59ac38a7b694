/*
 * Sends an edited reminder. start() shows progress and starts a request whose only arguments are
 * the RemindBean from the view, with no extra request values. The reply with the stored id hides
 * progress, then moves on for arg1 0 or toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.RemindBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditRemindP extends BaseP<EditRemindP.EditRemindV> {

	public interface EditRemindV extends BaseV {
		RemindBean getValue();

		void startP();

		void stopP();

		void toNext();
	}

	RemindBean remind;

	int updateWhat;

	@Override
	public void handle(Message msg) {
		if (updateWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			}
			else
			{
				XApp.showToast(msg.obj.toString());
			}
		}

	}

	public void start() {
		remind = mBaseV.getValue();
		mBaseV.startP();
		updateWhat = Task.create().setArgs(remind).setRes(R.array.req_C065)
				.start();
	}

}
