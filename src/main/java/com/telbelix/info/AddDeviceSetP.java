/*
 * Submits changed device settings: start() sends the view's DeviceSetBean as the request body of
 * C085, addressed by device number and index. handle() stops progress when the matching reply
 * arrives. It calls success() and shows a toast on success, or shows the server message on
 * failure.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.DeviceSetBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AddDeviceSetP extends BaseP<AddDeviceSetP.AddDeviceSetV> {

	int updateWhat;

	@Override
	public void handle(Message msg) {
		// Replies to other requests are ignored.
		if (msg.what == updateWhat) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.success();
				XApp.showToast("成功");
			} else
				XApp.showToast(msg.obj.toString());
		}
	}

	@Override
	public void start() {
		System.out.println("+++" + mBaseV);
		
		// A null value shows a toast and sends nothing.
		if ("".equals(mBaseV.getValue()) || mBaseV.getValue() == null) {
			XApp.showToast("没有修改的数据");
		} else {
			mBaseV.startP();
			// The settings bean goes in through setArgs, while setRes carries the device number
			// and index.
			updateWhat = Task.create().setArgs(mBaseV.getValue())
					.setRes(R.array.req_C085, mBaseV.deviceNo(), mBaseV.deviceIndex()).start();
		}
	}

	public static interface AddDeviceSetV extends BaseV {

		String deviceIndex();

		void startP();

		void stopP();

		DeviceSetBean getValue();

		String deviceNo();

		void success();
		
	}

}
