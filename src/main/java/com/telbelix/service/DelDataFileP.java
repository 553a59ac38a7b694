/*
 * Sends action C027 with the view's id and fileId and calls toNext on success. A failed reply only
 * ends the progress state and shows no toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.net.Task;

public class DelDataFileP extends BaseP<DelDataFileP.DelDataFileV> {
	int what;
	String fileType;

	public DelDataFileP(boolean isImg) {
		this.fileType = isImg ? "1" : "0";
	}

	public static interface DelDataFileV extends BaseV {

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
		// stopP is called only for the reply whose what matches this request.
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			}
		}
	}
}
