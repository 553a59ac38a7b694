/*
 * Finishes registration or password reset after the phone code has been verified. The phone number
 * comes from the intent action, and clinicId and isRegister come from the extras. Two matching
 * passwords of at least 6 characters are hashed with MD5 and sent, either with clinicId to
 * register or without it to reset. On success it opens LoginAct and returns RESULT_OK, which makes
 * ForgetPwdAndRegister0Act finish as well.
 */
package com.evmelor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.evmelor.BaseAct;
import com.ralvoro.MD5Utils;
import com.evmelor.user.R;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

import java.util.HashMap;

@ContentView(R.layout.act_forgetpwd_register1)
public class ForgetPwdAndRegister1Act extends BaseAct {

	@ViewInject(R.id.evPwd)
	EditText evPwd;
	@ViewInject(R.id.evRestPwd)
	EditText evRestPwd;
	boolean isDataList;

	private boolean isRegister = false;
	int what_submit;
	String mobile;
	String qrResult, clinicId;

	@Override
	protected void handle(Message msg) {
		if (what_submit == msg.what) {
			if (msg.arg1 == 0) {
				showToast(isRegister ? "注册成功" : "找回密码成功!");
				UiHandler.create(-2147483646).send();
				Intent it = new Intent();
				it.setClass(this, LoginAct.class);
				startActivity(it);
				// RESULT_OK is what makes the calling ForgetPwdAndRegister0Act finish itself too.
				setResult(RESULT_OK);
				finish();
			} else {
				// If the failure reply carries no object, the generic "失败" message is shown
				// instead.
				showToast(msg.obj != null ? msg.obj.toString() : "失败");
			}
		}
	}
	
	int type;


	@Override
	protected void init(Bundle savedInstanceState) {
		setResult(RESULT_CANCELED);
		mobile = getIntent().getAction();
		clinicId = getIntent().getStringExtra("clinicId");
		isRegister = getIntent().getBooleanExtra("isRegister", false);
		setTitle(isRegister ? "快速注册" : "忘记密码");
	}

	HashMap<String, String> maps;

	@OnClick(R.id.btSure)
	public void onSubmit(View v) {
		evPwd.setError(null);
		evRestPwd.setError(null);
		String fPwd = evPwd.getText().toString();
		String sPwd = evRestPwd.getText().toString();
		// Length is checked before equality, so "abc" fails on length even when both fields match.
		if (fPwd.length() < 6) {
			evPwd.setError("密码不能少于6位!");
			evPwd.requestFocus();
			evPwd.requestFocusFromTouch();
		} else if (!fPwd.equals(sPwd)) {
			evRestPwd.setError("密码不一致!");
			evRestPwd.requestFocus();
			evRestPwd.requestFocusFromTouch();
		} else {
			if(isRegister){
				// Only the MD5 hash of the password is sent. Registration also passes clinicId,
				// while reset sends just the phone and the hash.
				what_submit = Task.create().setRes(R.array.req_C010, mobile, MD5Utils.md5(fPwd), clinicId).start();
			}else{
				what_submit = Task.create().setRes(R.array.req_C012, mobile, MD5Utils.md5(fPwd)).start();
			}
		}
	}

}
