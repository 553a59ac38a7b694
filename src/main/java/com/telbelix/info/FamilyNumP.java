/*
 * Loads the family contacts of the current user and member as a list of FamilyBean. For the
 * matching reply, handle() ends the loading state and passes the list to the view only when arg1
 * is 0; a failed reply just ends loading with no message.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.FamilyBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class FamilyNumP extends BaseP<FamilyNumP.FamilyNumV> {

	public interface FamilyNumV extends BaseV {
		void end();

		void initValue(ArrayList<FamilyBean> list);
	}

	int getWhat;

	ArrayList<FamilyBean> list;

	@Override
	public void handle(Message msg) {
		if (msg.what == getWhat) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				list = (ArrayList<FamilyBean>) msg.obj;
				mBaseV.initValue(list);
			}

		}

	}

	public void start() {
		getWhat = Task.create()
				.setRes(R.array.req_C054, Configs.getUserNo(), Configs.getMemberNo())
				.setArrayClass().setClazz(FamilyBean.class).start();

	}

}
