/*
 * Resolves a scanned device QR code into a bind screen and submits the binding. init splits the
 * scanned text into a serial and a bind number, shows the wait layout and starts a lookup request.
 * handle routes its reply to updateView, which fills the labels, resolves the bound member's
 * relation and lets deviceStatus fix or free the user choice. Tapping OK sends a bind request with
 * the chosen userType, and a successful reply opens DeviceBindListAct and finishes this screen.
 * The request ids stored in what and what_bind tell the two replies apart.
 */
package com.evmelor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bean.MemberInfo;
import com.bean.ScanResult;
import com.bean.UserInfo;
import com.evmelor.user.R;
import com.user.activity.info.device.DeviceBindListAct;
import com.ralvoro.ObjectCache;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import google.zxing.client.android.view.PromptDialog;

import java.util.ArrayList;

@ContentView(R.layout.act_scanresult)
public class ScanResultAct extends BaseAct {

	@ViewInject(R.id.selectbindUser)
	TextView selectbindUser;
	@ViewInject(R.id.selectbindUserLayout)
	LinearLayout selectbindUserLayout;
	@ViewInject(R.id.deviceType)
	TextView deviceType;
	@ViewInject(R.id.deviceSerial)
	TextView deviceSerialTxt;
	@ViewInject(R.id.deviceBindNo)
	TextView deviceBindNo;
	@ViewInject(R.id.deviceUser)
	TextView deviceBindSure;
	@ViewInject(R.id.imgLogo)
	ImageView imgLogo;
	@ViewInject(R.id.deviceTip)
	TextView deviceTip;
	@ViewInject(R.id.contentLayout)
	LinearLayout contentLayout;
	@ViewInject(R.id.tipLayout)
	LinearLayout tipLayout;
	@ViewInject(R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(R.id.tipText)
	TextView tipText;
	@ViewInject(R.id.deviceSelectUser)
	TextView deviceSelectUser;

	/**
	 * Labels for the two selectable users; userType is the index into this array and is sent as
	 * "0" or "1" in the bind request.
	 */
	String[] users = { "用户1", "用户2" };
	int userType;
	/**
	 * Set each time the selection dialog is shown; the row listeners read this field when tapped,
	 * so they dismiss the dialog most recently shown.
	 */
	PromptDialog dialog;

	String qrContent;
	String deviceSerial;
	String bindNo;// bindNo 必须

	/**
	 * Ids returned when the lookup and bind requests start; handle compares msg.what against them,
	 * so a message matching neither is ignored.
	 */
	int what;
	int what_bind;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			// An arg1 of 0 means success, with the lookup result in obj; otherwise obj, if
			// present, carries the message shown in place of the default invalid-code text.
			if (msg.arg1 == 0) {
				final ScanResult result = (ScanResult) msg.obj;
				updateView(result);
			} else {
				String str = "该二维码无效!\n" + qrContent;
				if (msg.obj != null)
					str = msg.obj.toString();
				errorQR(str);
			}
		} else if (what_bind == msg.what) {
			// The progress dialog opened by the OK button is closed first, whether the bind
			// succeeded or failed.
			onDismissDialog();
			if (msg.arg1 == 0) {
				startActivity(new Intent(this, DeviceBindListAct.class));
				finish();
			} else {
				String str = "绑定失败!";
				if (msg.obj != null)
					str = msg.obj.toString();
				showToast(str);
			}
		}
	}

	/**
	 * Three display states share contentLayout, tipLayout and progressBar: loading (tip with
	 * spinner), loaded (content only) and error (tip text without spinner).
	 */
	private void loadwait() {
		contentLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(R.string.please_wait);
	}

	private void loadSuce() {

		contentLayout.setVisibility(View.VISIBLE);
		tipLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(R.string.please_wait);
	}

	private void errorQR(String content) {
		contentLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(content);
	}

	private void updateView(ScanResult scanResult) {

		// A null result is treated like an invalid code, and the raw scanned text is shown under
		// the message.
		if (scanResult == null) {
			// ---遮盖了contentLayout，将查看二维码结果放在tipLayout
			errorQR("该二维码无效!\n" + qrContent);
			return;
		}

		// Called before deviceStatus so that status "9" can still switch the screen back to the
		// error state afterwards.
		loadSuce();

		deviceType.setText(getString(R.string.deviceType, scanResult.deviceType));
		deviceSerialTxt.setText(getString(R.string.deviceSerial, deviceSerial));
		deviceBindNo.setText(getString(R.string.deviceBindNo, bindNo));

		deviceStatus(scanResult.deviceStatus);

		// When the member number equals the logged-in user number, the device belongs to the user
		// themselves. Otherwise the relation comes from that user's cached member list, and the
		// label stays "--" if no entry matches or nothing is cached.
		if (Configs.getMemberNo().equals(Configs.getUserNo())) {
			deviceBindSure.setText(getString(R.string.deviceBindSure, "本人"));
		} else {
			deviceBindSure.setText(getString(R.string.deviceBindSure, "--"));
			ArrayList<MemberInfo> ms = ObjectCache.create()
					.get("Member", Configs.getUserNo(), MemberInfo.class);
			if (ms != null) {
				for (MemberInfo m : ms) {
					if (Configs.getMemberNo().equals(m.getMemberNo())) {
						deviceBindSure.setText(getString(R.string.deviceBindSure, m.getRelation()));
						// Stops at the first member whose number matches.
						return;
					}
				}
			}
		}
	}

	// -------用户选择------
	@OnClick({ R.id.selectbindUser, R.id.btnOK })
	public void onclick(View v) {
		if (v.getId() == R.id.selectbindUser) {
			// Builds a two-row dialog; tapping a row copies its label, records its index in
			// userType and closes the dialog.
			PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.PromptDialogStyle);
			builder.setTitle("选择绑定用户");
			View selView = LayoutInflater.from(this).inflate(R.layout.dialog_select_user_view, null);
			TextView txtUser1 = (TextView) selView.findViewById(R.id.txtUser1);
			txtUser1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectbindUser.setText(users[0]);
					userType = 0;
					dialog.dismiss();
				}
			});
			TextView txtUser2 = (TextView) selView.findViewById(R.id.txtUser2);
			txtUser2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectbindUser.setText(users[1]);
					userType = 1;
					dialog.dismiss();
				}
			});
			builder.setView(selView);
			dialog = builder.show();
		} else if (v.getId() == R.id.btnOK) {
			// --------绑定设备---
			showProgressDialog(getString(R.string.please_wait));
			UserInfo userbean = Configs.getMemberInfo();
			// The bind request carries the user number, serial, bind number, userType as text and
			// the real name. The returned id is kept so handle can recognise the reply.
			what_bind = Task.create().setRes(R.array.req_C088, userbean.getUserNo(), deviceSerial, bindNo, userType + "", userbean.getRealName())
					.start();

		}

	}

	/**
	 * 设备状态
	 * 
	 * @param deviceStatus
	 */
	private void deviceStatus(String deviceStatus) {
		// Status "0" hides the user row. "1" and "2" lock the choice to user 2 and user 1
		// respectively, with taps disabled and the arrow removed. "3" keeps the row selectable
		// with an arrow and defaults to user 1. "9" replaces the screen with the already-bound
		// message. Any other value leaves the row as laid out.
		if ("0".equals(deviceStatus))

		{
			selectbindUserLayout.setVisibility(View.GONE);
		} else if ("1".equals(deviceStatus)) {

			selectbindUser.setClickable(false);
			selectbindUser.setText(users[1]);
			selectbindUser.setCompoundDrawables(null, null, null, null);
			userType = 1;
		} else if ("2".equals(deviceStatus)) {

			selectbindUser.setClickable(false);
			selectbindUser.setCompoundDrawables(null, null, null, null);
			selectbindUser.setText(users[0]);
			userType = 0;

		} else if ("3".equals(deviceStatus)) {
			userType = 0;
			selectbindUser.setClickable(true);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_next_grey);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its
			// intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			selectbindUser.setCompoundDrawables(null, null, drawable, null);
			selectbindUser.setText(users[0]);
		} else if ("9".equals(deviceStatus)) {
			errorQR("该设备已被其他用户绑定，请先解绑后再进行绑定");
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getString(R.string.title_scanResult));
		loadwait();// ------loading

		// The scanned text is expected under the "result" extra.
		qrContent = getIntent().getExtras().getString("result");
		System.out.println("ScanResult QR Content = " + qrContent);

		// The text needs at least two newline-separated parts: for "ABC123\n9876" the serial is
		// "ABC123" and the bind number is "9876"; any further lines are ignored.
		if (TextUtils.isEmpty(qrContent) || !qrContent.contains("\n")) {
			errorQR("该二维码无效!\n" + qrContent);
			return;
		}

		String[] res = qrContent.split("\n");
		// split drops trailing empty strings, so text such as "ABC123\n" yields one part and is
		// rejected here.
		if (res.length < 2) {
			errorQR("该二维码无效!\n" + qrContent);
			return;
		}
		deviceSerial = res[0];
		bindNo = res[1];// bindNo 必须
		
		// Starts the lookup by serial, decoded into ScanResult; its id is stored so handle can
		// match the reply.
		what = Task.create().setRes(R.array.req_C086, deviceSerial).setClazz(ScanResult.class).start();
	}
}
