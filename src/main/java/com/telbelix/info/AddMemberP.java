/*
 * Adds a member account: start() validates the mobile number, the code and the nickname, then
 * sends request C030 with the user number, the mobile number, a fixed "04", the code and the name.
 * handle() matches the reply by its request id. On success it goes straight to the next screen,
 * and on failure it shows the message and calls end().
 */
package com.telbelix.info;

import android.os.Message;
import android.text.TextUtils;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AddMemberP extends BaseP<AddMemberP.AddMemberV> {
	private int what_next;

	@Override
	public void handle(Message msg) {
		// On success end() is not called, so the view must clear its own loading state when it
		// moves on.
		if (msg.what == what_next) {
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
				mBaseV.end();
			}
		}

	}

	@Override
	public void start() {
		String mobile = mBaseV.getMobile();
		String code = mBaseV.getCode();
		String name = mBaseV.getNickName();
		// Checks run in order and only the first failure shows a toast.
		if (TextUtils.isEmpty(mobile)) {
			XApp.showToast("请输入手机号!");
		} else if (!Utils.isPhoneNo(mobile)) {
			XApp.showToast("手机号格式不正确!");
		} else if (code.length() < 4) {
			XApp.showToast("验证码不能少于4位!");
		} else if (name.isEmpty()) {
			XApp.showToast("请输入昵称!");
		} else {
			// begin() runs only when the request is actually sent.
			mBaseV.begin();
			what_next = Task.create().setRes(R.array.req_C030, Configs.getUserNo(), mobile, "04", code, name).start();
		}
	}

	public interface AddMemberV extends BaseV {

		void begin();

		String getNickName();

		String getCode();

		String getMobile();

		void toNext();

		void end();
	}

}
