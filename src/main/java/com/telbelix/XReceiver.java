/*
 * Turns JPush custom messages into system notifications while a user is logged in. A message
 * ending in a bracketed tag is notified only when the tag names a cached interest that has a rid,
 * and in that case the news screen is also signalled. Other non-empty messages are notified as
 * well. Tagged notifications open MainAct and the rest open MessRemindAct.
 */
package com.telbelix;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bean.InterestBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.info.MessRemindAct;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;

import java.util.ArrayList;

public class XReceiver extends BroadcastReceiver
{

	public static final String NOTICATION = "Notication";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (!Configs.isLogined())
		{
			return;
		}

		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
		{
			Bundle bundle = intent.getExtras();
			String mess = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			System.out.println(mess);

			if (!TextUtils.isEmpty(mess))
			{
				boolean isNoti = true;
				boolean introduce = false;
				if (mess.endsWith(")"))
				{
					// The tag runs from the last "(" to the end, brackets included. For example,
					// "Update (Sports)" gives "(Sports)", which matches an interest named "Sports"
					// through contains.
					int start = mess.lastIndexOf("(");
					if (start != -1)
					{
						String category = mess.substring(start);
						introduce = true;
						// messages tagged with a category only notify for a followed interest that has a rid
						isNoti = false;
						ArrayList<InterestBean> tmp = Cache.create().getSerializables("MyInterest", InterestBean.class);
						if (tmp != null)
						{
							// The scan runs from the last cached interest backwards and stops at
							// the first name found in the tag. A match with an empty rid therefore
							// suppresses the notification, even if another entry would qualify.
							for (int i = tmp.size(); --i >= 0;)
							{
								if (category.contains(tmp.get(i).getCategoryName()))
								{
									if (!TextUtils.isEmpty(tmp.get(i).getRid()))
									{
										isNoti = true;
										UiHandler.create(R.layout.fra_news).send();
									}
									break;
								}

							}
						}
					}
				}

				// Notification.Builder.build() requires API 16, which matches @TargetApi on noti.
				if (isNoti && Build.VERSION.SDK_INT >= 16)
				{
					noti(mess, context, introduce);
				}
			}
		}
	}

	@TargetApi(16)
	private void noti(String mess, Context context, boolean introduce)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent();
		if (introduce)
		{
			intent.setClass(context, MainAct.class);
		}
		else
		{
			intent.setClass(context, MessRemindAct.class);
		}
		intent.putExtra("action", mess);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String sname = NOTICATION;
		intent.putExtra(sname, mess);
		// The current time, cast to int, serves as both the request code and the notification id.
		// Each message therefore gets its own entry and tap target instead of replacing the
		// previous one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentText(mess);
		builder.setContentTitle(context.getString(R.string.app_name));
		builder.setSmallIcon(R.drawable.logo);
		builder.setTicker("新消息");
		builder.setAutoCancel(true);
		builder.setWhen(System.currentTimeMillis());

		builder.setContentIntent(pendingIntent);
		Notification noti = builder.build();

		noti.defaults |= Notification.DEFAULT_SOUND;
		noti.defaults |= Notification.DEFAULT_VIBRATE;
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify((int) System.currentTimeMillis(), noti);

	}
}
