/*
 * Saves edited heart-rate thresholds. start() takes the HeartRateThreshold from the view and, if
 * checkFail() is true, toasts and stops; otherwise it sends the warring id, member number, upper
 * limit and lower limit, then shows progress. The reply with the stored id hides progress, then
 * either shows a success toast and closes the screen or shows a failure toast.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.HeartRateThreshold;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditHearRateP extends BaseP<EditHearRateP.EditHearRateV> {

	HeartRateThreshold heartRateThreshold;

	int update;

	@Override
	public void handle(Message msg) {
		if (update == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				XApp.showToast("修改成功");
				mBaseV.toFinish();
			} else {
				XApp.showToast("修改失败");
			}
		}
	}

	public void start() {
		heartRateThreshold = mBaseV.getValue();
		if(heartRateThreshold.checkFail()){
			XApp.showToast("上限值不等于下限值");
		}else{
			update = Task
					.create()
					.setRes(R.array.req_C053, heartRateThreshold.getWarringId(), Configs.getMemberNo(), heartRateThreshold.getUpperLimit(), heartRateThreshold.getLowerLimit())
					.start();
			mBaseV.startP();
		}

	}

	public interface EditHearRateV extends BaseV {
		HeartRateThreshold getValue();

		void startP();

		void stopP();
		
		void toFinish();
	}


}
