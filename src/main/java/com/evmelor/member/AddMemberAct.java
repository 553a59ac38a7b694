/*
 * Adds a family member in two steps: request a verification code for a phone number, then submit
 * that code with a nickname. The get-code button checks the phone format and rejects numbers
 * already in the member list cached for the current user. It then starts a 60-second countdown on
 * the button and sends the code request. Submitting validates all three fields and sends the add
 * request behind a progress dialog. handle matches replies to the ids from Task.start, and a
 * successful add returns RESULT_OK and closes, which MyMemberAct uses to reload its list.
 */
package com.evmelor.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bean.MemberInfo;
import com.evmelor.BaseAct;
import com.user.Configs;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

import java.util.ArrayList;

@ContentView(R.layout.act_add_member)
public class AddMemberAct extends BaseAct {

	@ViewInject(R.id.evPhone)
	EditText evPhone;

	@ViewInject(R.id.evCode)
	EditText evCode;

	@ViewInject(R.id.evNickName)
	EditText evNickName;

	@ViewInject(R.id.btGetCode)
	Button btGetCode;

	/**
	 * Ids from Task.start for the code request and the add request, compared against msg.what in
	 * handle.
	 */
	int what;
	int what_next;
	private CountDownTimer cdTimer;
	/**
	 * onFinish chooses the button label from this value; it is set to 0 when a code request fails
	 * or when a tick reports at most 1 ms left.
	 */
	private int state;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			if (msg.arg1 == 0) {
				showToast("验证码已经发送你手机!请注意查收!");
			} else {
				state = 0;
				if (msg.obj != null)
					showToast(msg.obj.toString());
				else
					showToast("获取失败");
				// Calling onFinish directly cancels the countdown and re-enables the button at
				// once, so a failed send can be retried immediately.
				cdTimer.onFinish();
			}
		} else if (msg.what == what_next) {
			// The progress dialog from onNext is dismissed for both success and failure.
			this.onDismissDialog();
			if (msg.arg1 == 0) {
				setResult(RESULT_OK);
				// Stops the countdown so no further ticks touch the button once the screen closes.
				cdTimer.cancel();
				finish();
			} else {
				if (msg.obj != null) {
					showToast(msg.obj.toString());
				} else {
					showToast("添加失败");
				}
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("添加家人");
		// Runs 60 s in 1 s steps; each tick shows the remaining whole seconds (59500 ms shows 59)
		// and keeps the button unclickable.
		cdTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
				btGetCode.setClickable(false);
				if (millisUntilFinished <= 1) {
					state = 0;
				}
			}

			@Override
			public void onFinish() {
				cdTimer.cancel();
				btGetCode.setClickable(true);
				if (state == 0) {
					btGetCode.setText("重新发送");
				} else {
					btGetCode.setText("获取验证码");
				}
			}
		};
	}

	@OnClick(R.id.btGetCode)
	public void onGetCode(View view) {
		String mobile = evPhone.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			evPhone.setError("请输入手机号!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else if (!Utils.isPhoneNo(mobile)) {
			evPhone.setError("手机号格式不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else {
			// Duplicates are checked against the list MyMemberAct caches under "Member" with the
			// user number as key; with nothing cached, no check is made.
			ArrayList<MemberInfo> mss = ObjectCache.create().get(
					"Member", Configs.getUserNo(), MemberInfo.class);

			if (mss != null) {
				for (MemberInfo ms : mss) {
					if(mobile.equals(ms.getMobile())){
						evPhone.setError("该成员已存在，请重新输入手机号码!");
						evPhone.requestFocus();
						evPhone.requestFocusFromTouch();
						return;
					}
				}
			}
			// The countdown starts before the reply arrives; a failure reply ends it early in
			// handle.
			cdTimer.start();
			what = Task.create().setRes(R.array.req_C001, mobile, "04").start();

		}
	}

	@OnClick(R.id.btNext)
	public void onNext(View view) {
		evPhone.setError(null);
		evCode.setError(null);
		evNickName.setError(null);
		String mobile = evPhone.getText().toString();
		String codeStr = evCode.getText().toString();
		String nickName = evNickName.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			evPhone.setError("请输入手机号!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else if (!Utils.isPhoneNo(mobile)) {
			evPhone.setError("手机号格式不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else if (codeStr.length() < 4) {
			evCode.setError("验证码不能少于4位!");
			evCode.requestFocus();
			evCode.requestFocusFromTouch();
		} else if (nickName.isEmpty()) {
			evNickName.setError("请输入昵称!");
		} else {
			this.showProgressDialog("请稍候...");
			what_next = Task.create()
					.setRes(R.array.req_C030, Configs.getUserNo(), mobile, "04", codeStr,
							nickName).start();
		}
	}
}
