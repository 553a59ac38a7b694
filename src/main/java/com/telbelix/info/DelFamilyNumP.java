/*
 * Deletes one family contact taken from the view, sending user number, member number and the
 * contact's name, mobile and relationship, then showing progress. When the matching reply arrives,
 * progress is hidden; arg1 of 0 refreshes the view, and anything else shows a fixed failure toast.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.FamilyBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DelFamilyNumP extends BaseP<DelFamilyNumP.DelFamilyNumV> {

	public interface DelFamilyNumV extends BaseV {
		void flush();

		FamilyBean getDelValue();

		void startP();

		void stopP();
	}

	int delWhat;

	FamilyBean family;

	@Override
	public void handle(Message msg) {
		if (delWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.flush();
			} else {
				XApp.showToast("删除失败");
			}
		}

	}

	public void start() {
		family = mBaseV.getDelValue();
		delWhat = Task
				.create()
				.setRes(R.array.req_C056, Configs.getUserNo(),
						Configs.getMemberNo(), family.name, family.mobile,
						family.relationship).start();
		mBaseV.startP();

	}

}
