/*
 * Keeps ECG collection running. Each start re-arms a wake-up alarm that starts this service again
 * later, and sends EcgService command 100 when EcgService is not among the running services.
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package com.telbelix.ble;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.List;

public class DaemonService extends Service {

	/**
	 * The same PendingIntent is used each time, so each set replaces the pending alarm rather than
	 * adding another.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// restart this service again in three minutes
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(
				AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 1000 * 60 * 3,
				PendingIntent.getService(this, 0, new Intent(this,
						DaemonService.class), 0));
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
			if (services != null) {
				// stop becomes true when EcgService is among the first 100 running services, and
				// in that case the command is skipped.
				boolean stop = false;
				for (ActivityManager.RunningServiceInfo info : services) {
					if (EcgService.class.getName().equals(
							info.service.getClassName())) {
						stop = true;
						break;
					}
				}
				if (!stop) {
					EcgService.sendCmd(this, 100);
				}
			}
		}

		return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
