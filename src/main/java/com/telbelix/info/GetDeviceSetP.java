/*
 * Loads one device's settings, identified by the device number and index from the view, with the
 * task told to parse a DeviceSetBean. handle() passes the object to the view only if the matching
 * reply holds that type; arg1 is not checked and no progress is shown.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.DeviceSetBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.net.Task;

public class GetDeviceSetP extends BaseP<GetDeviceSetP.GetDeviceSetV> {

	public interface GetDeviceSetV extends BaseV {
		void initValue(DeviceSetBean deviceSet);

		String deviceNo();

		String deviceIndex();
	}

	int get;

	@Override
	public void handle(Message msg) {
		if (msg.what == get) {
			if (msg.obj instanceof DeviceSetBean) {
				DeviceSetBean deviceSet = (DeviceSetBean) msg.obj;
				if (deviceSet != null) {
					mBaseV.initValue(deviceSet);

				}
			}
		}
	}

	public void start() {
		get = Task.create()
				.setRes(R.array.req_C084, mBaseV.deviceNo(), mBaseV.deviceIndex())
				.setClazz(DeviceSetBean.class).start();

	}

}
