/*
 * Binds a device for the logged-in user. start() sends user number, device serial, bind number,
 * user type as text and real name in one request, then shows progress. handle() hides progress and
 * moves on when arg1 is 0; otherwise it toasts the reply text, or a fixed message when the reply
 * has no object.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class BindDeviceP extends BaseP<BindDeviceP.BindDeviceV> {

	public interface BindDeviceV extends BaseV {
		String getbindNo();

		int getuserType();

		String getdeviceSerial();

		void startP();

		void stopP();

		void toNext();
	}

	int what_bind;

	@Override
	public void handle(Message msg) {
		if (what_bind == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				String string = msg.obj != null ? msg.obj.toString() : "绑定失败!";
				XApp.showToast(string);
			}
		}
	}

	public void start() {
		UserInfo bean = Configs.getMember();
		what_bind = Task
				.create()
				.setRes(R.array.req_C088, bean.getUserNo(),
						mBaseV.getdeviceSerial(), mBaseV.getbindNo(),
						mBaseV.getuserType() + "", bean.getRealName())
				.start();
		mBaseV.startP();
	}

}
