/*
 * Deletes the member the view supplies, identified by its rid. begin() runs before the request and
 * end() runs once the matching reply arrives. Success shows a fixed toast and returns to the main
 * screen; failure toasts the reply object's text.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.MemberInfo;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DelMemberP extends BaseP<DelMemberP.DelMemberV> {

	public interface DelMemberV extends BaseV {
		void begin();

		void end();

		MemberInfo getInfo();

		void toMain();
	}

	private int whatDel;

	@Override
	public void handle(Message msg) {
		if (whatDel == msg.what) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				XApp.showToast("删除成功");
				mBaseV.toMain();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	@Override
	public void start() {
		mBaseV.begin();
		whatDel = Task.create().setRes(R.array.req_C031, mBaseV.getInfo().getRid()).start();

	}

}
