/*
 * Starts a C089 request with the bound device's rid and keeps the returned id in what. handle
 * reacts only to messages with that what: arg1 0 calls flush, and any other value shows msg.obj as
 * a toast.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.BindDevicesBean;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;
import com.telbelix.BaseP;
import com.telbelix.BaseV;

/**
 * Presenter that unbinds a device from the member (C089, by the binding's rid).
 */
public class UnbundlingP extends BaseP<UnbundlingP.UnbundlingV> {

	public interface UnbundlingV extends BaseV {
		BindDevicesBean getValue();

		void flush();
	}

	int what;

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			if (msg.arg1 == 0) {
				mBaseV.flush();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	@Override
	public void start() {
		what = Task.create().setRes(R.array.req_C089, mBaseV.getValue().rid).start();
	}
}
