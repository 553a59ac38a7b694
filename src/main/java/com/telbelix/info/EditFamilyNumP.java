/*
 * Updates one field of a family contact. The contact from the view is passed as task arguments
 * with the view's key/value pair put on top, and user and member numbers are sent as request
 * values. An empty value is refused with a toast and nothing is sent. The matching reply hides
 * progress, then moves on for arg1 0 or toasts the reply text.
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

public class EditFamilyNumP extends BaseP<EditFamilyNumP.EditFamilyNumV> {

	public interface EditFamilyNumV extends BaseV {
		FamilyBean getFamily();

		String getKey();

		String getValue();

		void startP();

		void stopP();

		void toNext();
	}

	int what;

	@Override
	public void handle(Message msg) {
		if (what == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	public void start() {
		FamilyBean family = mBaseV.getFamily();
		if(!"".equals(mBaseV.getValue()) && mBaseV.getValue() !=null){
			what = Task
					.create()
					.setArgs(family)
					.put(mBaseV.getKey(), mBaseV.getValue())
					.setRes(R.array.req_C057, Configs.getUserNo(),
							Configs.getMemberNo()).start();
			mBaseV.startP();
		}else{
			XApp.showToast("没有修改过的数据");
		}
	
	}

}
