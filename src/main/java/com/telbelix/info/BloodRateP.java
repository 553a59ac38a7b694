/*
 * Loads blood-pressure thresholds for the current member, asking the task to parse the reply as
 * BloodThreshold. handle() passes the parsed object to the view and then refreshes it; arg1 is not
 * checked, and replies of any other type are ignored.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.BloodThreshold;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

public class BloodRateP extends BaseP<BloodRateP.BloodRateV> {

	public interface BloodRateV extends BaseV {
		void flush();

		void initValue(BloodThreshold bloodThreshold);
	}

	int get;

	@Override
	public void handle(Message msg) {
		if (msg.what == get) {
			if (msg.obj instanceof BloodThreshold) {
				BloodThreshold bloodRate = (BloodThreshold) msg.obj;
				if (bloodRate != null) {
					mBaseV.initValue(bloodRate);
					mBaseV.flush();
				}
			}
		}
	}

	public void start() {
		get = Task.create().setRes(R.array.req_C050, Configs.getMemberNo())
				.setClazz(BloodThreshold.class).start();

	}

}
