/*
 * Runs the first step of both registration and password reset, chosen by the "isRegister" extra.
 * That flag sets the title, shows or hides the protocol link, and picks type "01" or "02" for the
 * code requests. After the code is verified, it opens ForgetPwdAndRegister1Act for a result,
 * passing the phone number as the intent action. When that screen returns RESULT_OK, this one
 * returns the phone as "loginId" and closes.
 */
package com.evmelor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

@ContentView(R.layout.act_forgetpwd_register0)
public class ForgetPwdAndRegister0Act extends BaseAct {

	@ViewInject(R.id.evPhone)
	EditText evPhone;
	@ViewInject(R.id.evCode)
	EditText evCode;
	boolean isDataList;
	CountDownTimer cdTimer;
	@ViewInject(R.id.btGetCode)
	Button btGetCode;
	@ViewInject(R.id.tvProtocol)
	TextView tvProtocol;

	private boolean isRegister = false;
	int what_getcode,what_next;
	int state=0;
	String mobile;

	@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Request code 0 matches the startActivityForResult call in handle(). The next screen sets
	// RESULT_OK only after a successful submit.
	if(requestCode==0&&resultCode==RESULT_OK){
		Intent intent =new Intent();
		intent.putExtra("loginId", evPhone.getText().toString());
		setResult(0, intent);
		cdTimer.cancel();
		finish();
	}
};

	@Override
	protected void handle(Message msg) {
		if (msg.what == what_getcode) {
			if (msg.arg1 == 0)
				showToast("验证码已经发送你手机!请注意查收!");
			else {
				state = 0;
				showToast(msg.obj.toString());
				// Cancels the countdown through onFinish so the user can ask for a new code right
				// away.
				cdTimer.onFinish();
			}
		} else if (msg.what == what_next) {
			onDismissDialog();
			if (msg.arg1 == 0) {
				Intent intent = new Intent(this, ForgetPwdAndRegister1Act.class);
				// The action set here is overwritten below. The next screen reads the phone number
				// from getAction(), and mobile holds the value captured in onNext.
				intent.setAction(getIntent().getAction());
				intent.putExtra("isRegister", isRegister);
				intent.putExtra("clinicId", getIntent().getStringExtra("clinicId"));
				intent.setAction(mobile);
				startActivityForResult(intent, 0);
			}else{
				showToast(msg.obj.toString());
             }
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Back without finishing the flow therefore reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		isRegister = getIntent().getBooleanExtra("isRegister", false);
		setTitle(isRegister ? "快速注册" : "忘记密码");
		tvProtocol.setVisibility(isRegister ? View.VISIBLE : View.GONE);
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
		// The protocol link text is an HTML string resource, rendered so its markup shows as
		// styled text.
		tvProtocol.setText(Html.fromHtml(getString(R.string.txt_Protocol)));
	}

	@OnClick(R.id.btGetCode)
	public void onGetCode(View view) {
		mobile = evPhone.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			evPhone.setError("手机号不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else if (!Utils.isPhoneNo(mobile)) {
			evPhone.setError("手机号格式不正确!");
			evPhone.requestFocus();
			evPhone.requestFocusFromTouch();
		} else {
			// The same "01"/"02" type is repeated in onNext, so the code is sent and checked for
			// the same purpose.
			what_getcode = Task.create().setRes(R.array.req_C001, evPhone.getText().toString(), isRegister ? "01" : "02").start();
			cdTimer.start();
		}
	}
	@OnClick(R.id.tvProtocol)
	public void onProtocol(View v) {
		startActivity(new Intent(this, ProtocolAct.class));
	}
	@OnClick(R.id.btSure)
	public void onNext(View view) {
		evPhone.setError(null);
		evCode.setError(null);
		mobile = evPhone.getText().toString();
		String codeStr = evCode.getText().toString();
		// Codes shorter than 4 characters are refused locally with an inline error, and no request
		// is made.
		if (codeStr.length() < 4) {
			evCode.setError("验证码不能少于4位!");
			evCode.requestFocus();
			evCode.requestFocusFromTouch();
		} else {
			showProgressDialog("请稍候...");
			what_next = Task.create().setRes(R.array.req_C002, mobile, isRegister ? "01" : "02", codeStr).start();
		}
	}
}
