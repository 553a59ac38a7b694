/*
 * Loads the members linked to the current user as a list of MemberInfo. start() calls begin()
 * before the request. The reply with the stored id calls end() and then either hands the list to
 * the view or, when arg1 is not 0, toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.MemberInfo;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetMyMemberP extends BaseP<GetMyMemberP.GetMyMemberV> {

	public interface GetMyMemberV extends BaseV {
		void begin();

		void end();

		void initValue(ArrayList<MemberInfo> memberInfos);
	}

	private int what_C032;

	@Override
	public void handle(Message msg) {
		if (msg.what == what_C032) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				ArrayList<MemberInfo> list = (ArrayList<MemberInfo>) msg.obj;
				mBaseV.initValue(list);
			} else {
				XApp.showToast(msg.obj.toString());
			}

		}

	}

	public void start() {
		mBaseV.begin();
		what_C032 = Task.create().setArrayClass().setClazz(MemberInfo.class)
				.setRes(R.array.req_C032, Configs.getUserNo()).start();
	}

}
