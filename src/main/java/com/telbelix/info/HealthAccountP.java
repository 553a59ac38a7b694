/*
 * Loads the current member's health record as a PersonLifeBean, with setCache() set on the task.
 * handle() calls the view's flush() with the bean only when the matching reply has arg1 0 and
 * holds that type; nothing is shown on failure.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.PersonLifeBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

public class HealthAccountP extends BaseP<HealthAccountP.HealthAccountV> {

	public interface HealthAccountV extends BaseV {
		void flush(PersonLifeBean info);
	}

	int what;

	@Override
	public void handle(Message msg) {
		if (what == msg.what) {
			if (msg.arg1 == 0) {

				if (msg.obj instanceof PersonLifeBean) {
					PersonLifeBean bean = (PersonLifeBean) msg.obj;
					if (bean != null) {
						mBaseV.flush(bean);
					}
				}

			}
		}
	}

	public void start() {
		what = Task.create().setRes(R.array.req_C033, Configs.getMemberNo())
				.setClazz(PersonLifeBean.class).setCache().start();

	}

}
