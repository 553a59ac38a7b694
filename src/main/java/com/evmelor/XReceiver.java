/*
 * Turns JPush custom messages into system notifications. onReceive filters the broadcast and
 * passes the message text to noti, which builds a notification whose tap opens MessRemindAct with
 * that text in its extras.
 */
package com.evmelor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.evmelor.info.MessRemindAct;
import com.evmelor.user.R;
import com.ralvoro.Cache;

public class XReceiver extends BroadcastReceiver {
	public static final int NOTICATION_TYPE = 100;
    /**
     * Extra key under which the message text reaches MessRemindAct; the same text also goes under
     * "action".
     */
    public static final String NOTICATION = "Notication";
	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing is shown unless a user is logged in and the cache holds no entry under the user
		// number followed by "WarmSetting"; any stored value, whatever it is, suppresses
		// notifications.
		if (Configs.isLogined()) {
			if (Cache.create().get(Configs.getUserNo()
					+ "WarmSetting") == null) {
				if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
						.getAction())) {
					String notificationMessage = intent.getExtras().getString(
							JPushInterface.EXTRA_MESSAGE);
					// Null or empty messages are dropped, so noti always gets text to display.
					if (!TextUtils.isEmpty(notificationMessage)) {
						noti(notificationMessage, context);
					}
				}
			}
		}
	}

	private void noti(String notificationInfo, Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String text = notificationInfo;
		// The PendingIntent to launch our activity if the user selects this
		// notification
		Intent intent = new Intent();
		intent.setClass(context, MessRemindAct.class);
        intent.putExtra("action", text);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NOTICATION, notificationInfo);
        intent.putExtra("type",NOTICATION_TYPE);
        // Each PendingIntent gets its own request code from the clock. PendingIntents that differ
        // only in their extras count as equal, so with a shared code FLAG_UPDATE_CURRENT would
        // rewrite the extras of earlier notifications still on screen.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Set the icon, scrolling text and timestamp
		Notification notification = new Notification();
		long when = System.currentTimeMillis();
		notification.icon = R.drawable.logo;
		notification.when = when;
		notification.tickerText = text;
		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(context,
				context.getString(R.string.app_name), text, contentIntent);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Assigning rather than or-ing replaces any other flags, and auto-cancel removes the
		// notification once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Send the notification; a time-based id keeps each notification separate.
		mNotificationManager.notify((int) System.currentTimeMillis(),
				notification);

	}

}
