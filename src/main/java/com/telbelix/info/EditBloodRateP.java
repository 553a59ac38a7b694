/*
 * Saves edited blood-pressure thresholds. start() takes a BloodThreshold from the view; if
 * checkFail() is true it only toasts. Otherwise it sends warringId, the member number, the dbp
 * upper and lower limits and then the sbp upper and lower limits, and shows progress. handle()
 * hides progress, then for arg1 0 toasts success and closes the screen, otherwise toasts failure.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.BloodThreshold;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditBloodRateP extends BaseP<EditBloodRateP.EditBloodRateV> {

	public interface EditBloodRateV extends BaseV {
		BloodThreshold getValue();

		void startP();

		void stopP();

		void toFinish();
	}

	BloodThreshold bloodThreshold;

	int update;

	@Override
	public void handle(Message msg) {
		if (msg.what == update) {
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
		bloodThreshold = mBaseV.getValue();
		if(bloodThreshold.checkFail()){
			XApp.showToast("收缩压或舒张压的范围始末值不能相同");
		}else{
			update = Task
					.create()
					.setRes(R.array.req_C051, bloodThreshold.warringId, Configs.getMemberNo(), bloodThreshold.dbpUpperLimit, bloodThreshold.dbpLowerLimit, bloodThreshold.sbpUpperLimit, bloodThreshold.sbpLowerLimit)
					.start();
			mBaseV.startP();
		}
	}

}
