/*
 * Adds a family contact for the current member. start() reads the form fields, rejects an empty
 * name or phone, or a priority or relation still at the "未填" placeholder. It maps those two labels
 * to codes through GetValue, checks the phone format, and sends request C055. handle() stops
 * progress on the matching reply and moves to the next screen on success, or shows the error text
 * on failure.
 */
package com.telbelix.info;

import android.os.Message;

import com.bean.FamilyBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.user.activity.info.GetValue;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AddFamilyNumP extends BaseP<AddFamilyNumP.AddFamilyNumV> {

	int addwhat;
	FamilyBean family;
	String name, phone, mobile, relationship, youxian;
	/**
	 * Placeholder label meaning the priority or relation picker was left unset.
	 */
	String DEF = "未填";

	@Override
	public void handle(Message msg) {
		if (addwhat == msg.what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	@Override
	public void start() {
		name = mBaseV.getName();
		phone = mBaseV.getPhone();
		mobile = mBaseV.getMobile();
		youxian = mBaseV.getPriority();
		relationship = mBaseV.getRelation();

		if (name == null || "".equals(name)) {
			XApp.showToast("请输入姓名");
		} else if (phone == null || "".equals(phone)) {
			XApp.showToast("请输入手机号");
		} else if (youxian.equals(DEF)) {
			XApp.showToast("请选择优先呼叫");
		} else if (relationship.equals(DEF)) {
			XApp.showToast("请选择亲属关系");
		} else {
			// The labels are converted before the phone format check, but only the converted codes
			// are sent.
			String priority = GetValue.setYouxian(youxian);
			String relation = GetValue.setValue(relationship);
			if (!Utils.isPhoneNo(phone)) {
				XApp.showToast("手机号码格式不正确");
			} else {
				// The request below is built from the same strings, not from this bean.
				family = new FamilyBean();
				family.name = name;
				family.phone = phone;
				family.mobile = mobile;
				family.priority = priority;
				family.relationship = relation;

				// Mobile is sent as read, with no emptiness or format check.
				addwhat = Task.create()
						.setRes(R.array.req_C055, Configs.getUserNo(), Configs.getMemberNo(), name, phone, mobile,
								priority, relation)
						.start();
				// Progress starts after the task is queued.
				mBaseV.startP();
			}
		}
	}

	public interface AddFamilyNumV extends BaseV {

		void startP();

		void stopP();

		void toNext();

		String getPriority();

		String getMobile();

		String getPhone();

		String getName();

		String getRelation();
	}

}
