/*
 * Sends action C027 with the view's id and fileId, wrapped by startP and stopP. toNext runs on
 * success, and a failed reply shows its text as a toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DelCheckP extends BaseP<DelCheckP.DelCheckV> {
	int what;

	public static interface DelCheckV extends BaseV {

		String getId();

		String getFileId();

		void startP();

		void stopP();

		void toNext();
	}

	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create().setActionId("C027").put("id", mBaseV.getId()).put("fileId", mBaseV.getFileId()).start();
	}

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
}
