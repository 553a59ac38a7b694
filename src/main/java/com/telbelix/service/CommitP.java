/*
 * Submits whatever object the view's getValue returns under the action id passed to the
 * constructor, adding the member number as userNo. The FxpgResult reply is passed to toNext.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.FxpgResult;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class CommitP extends BaseP<CommitP.CommitV> {

	int what;

	String actionId;

	public static interface CommitV extends BaseV {

		Object getValue();

		void startP();

		void stopP();

		void toNext(FxpgResult fxpg);
	}

	public CommitP(String action) {
		actionId = action;
	}

	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create().setActionId(actionId).setArgs(mBaseV.getValue()).put("userNo", Configs.getMemberNo()).setClazz(FxpgResult.class).start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			if (msg.arg1 == 0) {
				mBaseV.toNext((FxpgResult) msg.obj);
			} else {
				XApp.showToast(msg.obj.toString());
			}
			// stopP runs after toNext or the toast, so the progress state is still active while
			// toNext executes.
			mBaseV.stopP();
		}
	}

}
