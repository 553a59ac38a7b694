/*
 * Deletes by id through action C024, with startP before the request and stopP on the matching
 * reply. toNext runs only when arg1 is 0, and failures show nothing.
 */
package com.telbelix.service;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.net.Task;

public class DelDataP extends BaseP<DelDataP.DelDataV> {
	int what;

	public static interface DelDataV extends BaseV {

		String getId();

		void startP();

		void stopP();

		void toNext();
	}

	@Override
	public void start() {
		mBaseV.startP();
		what = Task.create().setActionId("C024").put("id", mBaseV.getId()).start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			}
		}
	}
}
