/*
 * Fetches the position of the device whose number the view gives, parsed as one PositionBean.
 * begin() runs before the request and end() runs when the matching reply arrives. arg1 0 passes
 * the bean to the view; otherwise the reply text is toasted.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.PositionBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetPostionP extends BaseP<GetPostionP.GetPostionV> {

	public interface GetPostionV extends BaseV {
		void begin();

		void end();

		void initValue(PositionBean values);

		String getDeviceNo();
	}

	private int what_C032;

	@Override
	public void handle(Message msg) {
		if (msg.what == what_C032) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				PositionBean values = (PositionBean) msg.obj;
				mBaseV.initValue(values);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}

	}

	public void start() {
		mBaseV.begin();
		what_C032 = Task.create().setClazz(PositionBean.class)
				.setRes(R.array.req_C007, mBaseV.getDeviceNo()).start();
	}

}
