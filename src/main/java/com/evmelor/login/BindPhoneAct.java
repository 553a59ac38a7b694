/*
 * Links a phone number to an account through two SMS-code steps and a bind request. onGetCode
 * checks the number, asks for a code and starts a 60-second resend countdown. onNext sends the
 * typed code for checking. handle() matches each reply against the what_* id saved when its Task
 * started, and a passed check starts the bind request. A LoginUser reply logs the user in and
 * opens MainAct. init must run before either click handler, because it creates cdTimer.
 */
package com.evmelor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bean.LoginUser;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.user.activity.MainAct;
import com.evmelor.user.R;
import com.ralvoro.UiHandler;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

@ContentView(R.layout.act_bind_phone)
public class BindPhoneAct extends BaseAct {

	@ViewInject(R.id.evPhone)
	EditText evPhone;
	@ViewInject(R.id.evCode)
	EditText evCode;
	boolean isDataList;
	CountDownTimer cdTimer;
	@ViewInject(R.id.btGetCode)
	Button btGetCode;


	private boolean isRegister = false;
	/**
	 * Each what_* holds the id returned by Task.start(), which handle() compares with msg.what to
	 * tell replies apart; arg1 == 0 is handled as success.
	 */
	int what_getcode;
	int what_chekcode;
	int state=0;
	String clinicId,openid;
	int what_bind;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what_getcode) {
			if (msg.arg1 == 0)
				showToast("验证码已经发送你手机!请注意查收!");
			else {
				// On a failed send, calling onFinish directly cancels the countdown through its
				// own cancel() call and makes the button clickable again at once.
				state = 0;
				showToast(msg.obj.toString());
				cdTimer.onFinish();
			}
		} else if (msg.what == what_chekcode) {
			onDismissDialog();
			// After the code check passes, the bind request sends openid, the phone field's
			// current text and clinicId, and its reply is parsed as LoginUser.
			if (msg.arg1 == 0) {
				//绑手机
				what_bind = Task.create().setRes(R.array.req_C019, openid, evPhone.getText().toString(), clinicId).setClazz(LoginUser.class).start();
			} else
				showToast(msg.obj.toString());
		}else if(msg.what == what_bind){
			if (msg.arg1 == 0) {
				// A success reply that is not a LoginUser is dropped with no toast and no
				// navigation.
				if (msg.obj instanceof LoginUser) {
					LoginUser temp = (LoginUser) msg.obj;
					Configs.loginIn(temp.getUserNo());
					UiHandler.create(-2147483646).send();
					Intent intent = new Intent(this, MainAct.class);
					startActivity(intent);
					// Cancelling the timer before finish keeps later ticks from writing to the
					// button of a closed screen.
					cdTimer.cancel();
					finish();
				}
			} else
				showToast(msg.obj.toString());
		}
	}


	@Override
	protected void init(Bundle savedInstanceState) {
		// Set first so that leaving by Back reports a cancelled result to the caller.
		setResult(RESULT_CANCELED);
		String action = getIntent().getAction();
		isRegister =  (action == null) ? true : false;
		clinicId = getIntent().getStringExtra("clinicId");
		setTitle("绑定手机");
		openid = getIntent().getStringExtra("openid");
		// Counts 60 s in 1 s steps; at 59000 ms left the button reads "59秒后重发" and stays
		// unclickable until onFinish.
		cdTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
				btGetCode.setClickable(false);
				if(millisUntilFinished<=1) state=0;
			}

			@Override
			public void onFinish() {
				cdTimer.cancel();
				btGetCode.setClickable(true);
				if (state == 0)
					btGetCode.setText("重新发送");
				else
					btGetCode.setText("获取验证码");
			}
		};
	}

	@OnClick(R.id.btGetCode)
	public void onGetCode(View view) {
		String mobile = evPhone.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			evPhone.setError("手机号不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else if (!Utils.isPhoneNo(mobile)) {
			evPhone.setError("手机号格式不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else {
			// The type argument "01" matches the one ForgetPwdAndRegister0Act sends in
			// registration mode.
			what_getcode = Task.create().setRes(R.array.req_C001, evPhone.getText().toString(), "01").start();
			cdTimer.start();
		}
	}
	public void onProtocol(View v) {
	}
	@OnClick(R.id.btSure)
	public void onNext(View view) {
		evPhone.setError(null);
		evCode.setError(null);
		String mobile = evPhone.getText().toString();
		String codeStr = evCode.getText().toString();
		// Only the code length is checked here, and the phone number is not checked again, so a
		// 3-character code is refused before any request.
		if (codeStr.length() < 4) {
			evCode.setError("验证码不能少于4位!");
			evCode.requestFocus();
			evCode.requestFocusFromTouch();
		} else {
			showProgressDialog("请稍候...");
			what_chekcode = Task.create().setRes(R.array.req_C002, mobile, "01", codeStr).start();
		}
	}
}
