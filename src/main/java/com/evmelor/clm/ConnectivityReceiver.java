/*
 * On each connectivity broadcast, asks ConnectivityManager for the active network and starts
 * UpdateService when that network is connected. In every other case it only logs.
 */
package com.evmelor.clm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evmelor.UpdateService;

/**
 * 网络变化监听类
 * 
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	private static final String TAG = "ConnectivityReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取连接管理器
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		// A null value means there is no active network at all.
		if (activeNetInfo != null) {
			Log.i(TAG, "Active Network Type  = "
					+ activeNetInfo.getTypeName());
			Log.i(TAG, "Active Network Type  = "
					+ activeNetInfo.getType());
			Log.i(TAG, "Active Network State = " + activeNetInfo.getState());
			// A network can be active but not yet connected; in that case nothing is started.
			// Calling startService on a running service delivers a new start instead of creating a
			// second instance.
			if (activeNetInfo.isConnected()) {
				// 网络已连接，启动上传服务
				Log.i(TAG, "网络已连接");
				Intent iService = new Intent(context, UpdateService.class);

				context.startService(iService);

			}

		} else {
			Log.i(TAG, "网络不可用");
		}
	}
}
