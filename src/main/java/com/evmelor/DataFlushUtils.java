/*
 * Activity whose init requests the member list (C032) and user info (C014) for the current member.
 * The member list is stored in ObjectCache and the user info in the database. After each reply,
 * what_c032 or what_c014 is broadcast so other screens reload. A message whose what equals the
 * main layout id re-requests user info only.
 */
package com.evmelor;

import android.os.Bundle;
import android.os.Message;

import com.bean.MemberSerializable;
import com.bean.UserInfo;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.UiHandler;
import com.ralvoro.net.Task;

import java.util.ArrayList;

// 刷新缓存的数据

public class DataFlushUtils extends BaseAct {

	@Override
	protected void handle(Message msg) {
		if (msg.what == R.layout.act_main) {// 请求刷新
			flushData();
		} else if (msg.what == what_C014) {
			// 返回信息
			if (0 == msg.arg1 && msg.obj instanceof UserInfo) { // 信息获取完成
				UserInfo temp = (UserInfo) msg.obj;
				temp.saveOrUpdate();
			}
			// Sent whether or not the request succeeded, so receivers must re-read stored data
			// rather than assume fresh values.
			UiHandler.create(R.id.what_c014).send();
		} else if (msg.what == what_C032) {// c032
			if (0 == msg.arg1 && msg.obj instanceof ArrayList) {
				ArrayList<MemberSerializable> list = (ArrayList<MemberSerializable>) msg.obj;
				// Stored under "Member" keyed by the current member number.
				ObjectCache.create().put("Member", Configs.getMemberNo(), list);
			}
			UiHandler.create(R.id.what_c032).send();
		}
	}

	int what_C072;
	int what_C014;
	int what_C032;

	@Override
	protected void init(Bundle savedInstanceState) {
		what_C032 = Task.create().setArrayClass().setClazz(MemberSerializable.class).setRes(R.array.req_C032, Configs.getMemberNo()).start();
		what_C014 = Task.create().setRes(R.array.req_C014, Configs.getMemberNo()).setClazz(UserInfo.class).start();
	}

	private void flushData() {

		what_C014 = Task.create().setRes(R.array.req_C014, Configs.getMemberNo()).setClazz(UserInfo.class).start();

	}

}
