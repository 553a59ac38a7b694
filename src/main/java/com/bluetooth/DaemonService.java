/*
 * Every 180 seconds, checks whether EcgService is among the running services and, if it is not,
 * sends it command 100 through EcgService.sendCmd. Each start command replaces the pending check
 * with a fresh delay, and each check schedules the next, so one timer chain runs until onDestroy
 * clears the handler. Binding is not offered.
 */
package com.bluetooth;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.List;

public class DaemonService extends Service implements Handler.Callback {

    /**
     * Built with this service as its callback, so message 0 reaches handleMessage on the thread
     * that created the service.
     */
    Handler hander = new Handler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        hander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing message 0 first keeps repeated starts from stacking parallel check chains.
        hander.removeMessages(0);
        hander.sendEmptyMessageDelayed(0, 180000L);

        return START_STICKY;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Restart EcgService if it is no longer running
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(100);
            if (infos != null) {
                boolean has = false;
                for (ActivityManager.RunningServiceInfo info : infos) {
                    String name = info.service.getClassName();

                    if (EcgService.class.getName().equals(name)) {
                        has = true;
                        break;
                    }
                }

                if (!has) {

                    EcgService.sendCmd(this, 100);

                }
            }
        }

        hander.sendEmptyMessageDelayed(0, 180000L);
        return true;
    }
}
