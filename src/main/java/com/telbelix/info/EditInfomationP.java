/*
 * Updates one field of the logged-in member's profile. The stored UserInfo is passed as task
 * arguments, the view's key/value pair is put over it, and the member number goes into the
 * request. handle() hides progress, then moves on for arg1 0 or toasts the reply text.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditInfomationP extends BaseP<EditInfomationP.EditInfomationV> {

	public interface EditInfomationV extends BaseV {
		String getKey();

		String getValue();

		void startP();

		void stopP();

		void toNext();
	}

	int updateWhat;

	@Override
	public void handle(Message msg) {
		if (msg.what == updateWhat) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			}else{
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	public void start() {
		UserInfo info = Configs.getMember();
		// The medicalCard key skips the empty-value check, so it can be sent blank.
		if("medicalCard".equals(mBaseV.getKey())){
			mBaseV.startP();
			updateWhat = Task.create().setArgs(info).put(mBaseV.getKey(), mBaseV.getValue()).setRes(R.array.req_C017, Configs.getMemberNo()).start();
			return;
		}
		if(!"".equals(mBaseV.getValue()) && mBaseV.getValue() !=null){
			mBaseV.startP();
			updateWhat = Task.create().setArgs(info).put(mBaseV.getKey(), mBaseV.getValue()).setRes(R.array.req_C017, Configs.getMemberNo()).start();
		}else{
			XApp.showToast("没有修改的数据");
		}
	}

}
