/*
 * Validates the old, new and confirm password fields from the view. Only when every check passes
 * and the network is up does it send both passwords as MD5 hashes with the member number. The
 * reply calls toNext, or shows the error and calls endFail.
 */
package com.telbelix.setting;

import android.os.Message;
import android.text.TextUtils;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.MD5Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.NetUtils;
import com.ralvoro.net.Task;

/**
 * 修改密码
 */
public class ChangePwdP extends BaseP<ChangePwdP.ChangePwdV> {

	public interface ChangePwdV extends BaseV {
		void begin();

		String getOldPassword();

		String getNewPassword();

		String getCheckPassword();

		void toNext();

		void endFail();
	}

	private int mUpdatePasswordWhat;

	@Override
	public void handle(Message msg) {

		if (mUpdatePasswordWhat == msg.what) {
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
				mBaseV.endFail();
			}

		}
	}

	@Override
	public void start() {
		String oldpwd = mBaseV.getOldPassword();
		String newpwd = mBaseV.getNewPassword();
		String newpwd1 = mBaseV.getCheckPassword();

		// Checks run in order and only the first failing one is toasted, so empty fields are
		// reported before a mismatch.
		if (TextUtils.isEmpty(oldpwd)) {
			XApp.showToast(R.string.error_field_required);
		} else if (TextUtils.isEmpty(newpwd)) {
			XApp.showToast(R.string.error_field_required);
		} else if (TextUtils.isEmpty(newpwd1)) {
			XApp.showToast(R.string.error_field_required);
		} else if (!newpwd.equals(newpwd1)) {
			XApp.showToast("确认密码和新密码不同");
		} else if (newpwd.equals(oldpwd)) {
			XApp.showToast("新密码和原密码不能相同");
		} else if (newpwd.length() < 6 || newpwd.length() > 20) {
			XApp.showToast(R.string.error_field_new_note);
		} else {
			if (!NetUtils.isNetworkConnected()) {
				XApp.showToast("网络未连接，请检查网络");
			} else {
				// begin is called only when a request is actually sent, so a failed validation
				// never calls it.
				mBaseV.begin();
				mUpdatePasswordWhat = Task.create()
						.setRes(R.array.req_C013, Configs.getMemberNo(),
								MD5Utils.md5(oldpwd), MD5Utils.md5(newpwd))
						.start();
			}
		}
	}

}
