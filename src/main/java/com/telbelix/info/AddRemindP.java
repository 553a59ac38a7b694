/*
 * Checks a reminder form read from the view and, if every check passes, sends one request with
 * member number, cycle type, cycle detail, remind time and remarks. start() toasts and stops at
 * the first failed check, otherwise shows progress and starts the task. handle() matches the reply
 * by the stored id, hides progress, and moves on only when arg1 is 0; a failure shows no message.
 */
package com.telbelix.info;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AddRemindP extends BaseP<AddRemindP.AddRemindV> {

	public interface AddRemindV extends BaseV {
		String getRecly();

		String getReclyValue();

		String getRecly_day();

		String getRemarks();

		String getRemindTime();

		void startP();

		void stopP();

		void toNext();
	}

	int addWhat;

	String reclyValue;

	String recly_day;

	String reclys;

	String remarks;

	String remindTime;

	/**
	 * Any cycle, weekday or day selection equal to this text counts as not chosen.
	 */
	String DEF = "未填";

	@Override
	public void handle(Message msg) {
		if (addWhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			}
		}
	}

	public void start() {
		reclys = mBaseV.getRecly();
		reclyValue = mBaseV.getReclyValue();
		remindTime = mBaseV.getRemindTime();
		recly_day = mBaseV.getRecly_day();
		remarks = mBaseV.getRemarks();
		// Weekly and monthly cycles each need their own extra selection, checked before the
		// general checks below.
		if(reclys.equals("每周")){
			if(reclyValue.equals(DEF)){
				XApp.showToast("请选择时间");
				return;
			}
		}else if(reclys.equals("每月")){
			if(recly_day.equals(DEF)){
				XApp.showToast("请选择时间");
				return;
			}
		}
		if(reclys.equals(DEF)){
			XApp.showToast("请选择周期");
		}else if(remindTime == null || "".equals(remindTime)){
			XApp.showToast("请选择提醒时间");
		}else if(remarks == null || "".equals(remarks)){
			XApp.showToast("请输入备注");
		}else{
			String reclyType = GetValue.setReclyValue(reclys);
			// Cycles other than weekly or monthly send 1 as detail.
			String reclyDetail = "1";
			if(reclys.equals("每周")){
				reclyDetail = GetValue.setReclyWeekValues(reclyValue);
			}else if(reclys.equals("每月")){
				reclyDetail = GetValue.setReclyDayValue(recly_day);
			}
			mBaseV.startP();
			addWhat = Task
					.create()
					.setRes(R.array.req_C064, Configs.getMemberNo(),reclyType,reclyDetail,remindTime,remarks)
					.start();
		}

	}

}
