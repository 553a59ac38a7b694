/*
 * Fetches the devices bound to the current member as a list of BindDevicesBean, with the task set
 * to parse an array. For the matching reply, handle() ends the view's loading state and then
 * either hands the view the list or toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.BindDevicesBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindP extends BaseP<DeviceBindP.DeviceBindV> {

	public interface DeviceBindV extends BaseV {
		void end();

		void initValue(List<BindDevicesBean> list);
	}

	int getDeviceWhat;

	ArrayList<BindDevicesBean> list;

	@Override
	public void handle(Message msg) {
		if (msg.what == getDeviceWhat) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				// The list is kept in this field as well as passed to the view.
				list = (ArrayList<BindDevicesBean>) msg.obj;
				mBaseV.initValue(list);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}

	}

	public void start() {
		getDeviceWhat = Task.create().setRes(R.array.req_C087, Configs.getMemberNo()).setClazz(BindDevicesBean.class).setArrayClass().start();
	}

}
