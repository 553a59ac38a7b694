/*
 * Drives the settings screen. Each tap is routed by view id either to a presenter or to another
 * screen. The three presenters call back into this activity: begin, beginSelectService, toNext,
 * endFail and endSelectService switch the progress indicator on and off. The getters hand the
 * presenters the typed passwords and the app's package and version code. The ECG length and the
 * service name are read from and written to Configs, so this screen only mirrors stored values.
 */
package com.user.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmelor.AboutAct;
import com.evmelor.login.LoginAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.telbelix.BaseP;
import com.telbelix.login.SelectServiceP;
import com.telbelix.setting.ChangePwdP;
import com.telbelix.setting.UpdateApkP;
import com.user.Configs;
import com.user.activity.info.MessRemindAct;

/**
 * Settings: change the password (C013), look for an update (Z001), choose the service (Z002),
 * the messages and their switch, the length of an ECG segment, about, and logging out.
 */
@ContentView(R.layout.act_setting)
public class SettingAct extends BaseAct implements ChangePwdP.ChangePwdV, UpdateApkP.UpdateApkV, SelectServiceP.SelectServiceV {
	/**
	 * Choices offered for the ECG length. Dialog item "which" maps back to ECG_LENGTHS[which], so
	 * item 1 stores 30.
	 */
	static final int[] ECG_LENGTHS = {6, 30, 60};
	@ViewInject(R.id.service)
	TextView service;
	@ViewInject(R.id.ecg_length)
	TextView ecgLength;
	BaseP<ChangePwdP.ChangePwdV> mChangePwdP;
	BaseP<UpdateApkP.UpdateApkV> mUpdateApkP;
	BaseP<SelectServiceP.SelectServiceV> mSelectServiceP;
	/**
	 * Fields of the password dialog, created anew each time it opens. The getters read them by
	 * index, in the order of the hints.
	 */
	EditText[] passwords;

	@Override
	protected void init() {
		setTitle(R.string.title_setting);
		mChangePwdP = new ChangePwdP().init(this);
		mUpdateApkP = new UpdateApkP(true).init(this);
		mSelectServiceP = new SelectServiceP().init(this);
		// Fills the label from Configs at start; SelectServiceP calls showService again after a
		// choice.
		showService();
		ecgLength.setText(Configs.getEcglength() + "秒");
	}

	@OnClick({R.id.update_pass, R.id.up_banben, R.id.service, R.id.mess_remin, R.id.ecg_length, R.id.about, R.id.quit})
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.update_pass) {
			changePassword();
		} else if (id == R.id.up_banben) {
			mUpdateApkP.start();
		} else if (id == R.id.service) {
			mSelectServiceP.start();
		} else if (id == R.id.mess_remin) {
			startActivity(new Intent(this, MessRemindAct.class));
		} else if (id == R.id.ecg_length) {
			String[] items = new String[ECG_LENGTHS.length];
			for (int i = 0; i < items.length; i++)
				items[i] = ECG_LENGTHS[i] + "秒";
			new AlertDialog.Builder(this).setTitle(R.string.save_length).setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The value is stored before the label changes, so the label always shows what
					// Configs holds.
					Configs.setEcglength(ECG_LENGTHS[which]);
					ecgLength.setText(ECG_LENGTHS[which] + "秒");
				}
			}).show();
		} else if (id == R.id.about) {
			startActivity(new Intent(this, AboutAct.class));
		} else if (id == R.id.quit) {
			Configs.loginOut();
			Intent intent = new Intent(this, LoginAct.class);
			// The login screen starts in a fresh task, so Back cannot return to screens of the
			// logged-out user.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	private void changePassword() {
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		int[] hints = {R.string.prompt_old_password, R.string.prompt_new_password, R.string.prompt_password};
		passwords = new EditText[3];
		for (int i = 0; i < 3; i++) {
			passwords[i] = new EditText(this);
			passwords[i].setHint(hints[i]);
			passwords[i].setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
			form.addView(passwords[i]);
		}
		new AlertDialog.Builder(this).setTitle(R.string.update_pass).setView(form)
				.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After this tap the presenter pulls the three texts through
						// getOldPassword, getNewPassword and getCheckPassword.
						mChangePwdP.start();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void begin() {
		startP();
	}

	@Override
	public String getOldPassword() {
		return passwords[0].getText().toString();
	}

	@Override
	public String getNewPassword() {
		return passwords[1].getText().toString();
	}

	@Override
	public String getCheckPassword() {
		return passwords[2].getText().toString();
	}

	@Override
	public void toNext() {
		stopP();
		XApp.showToast("修改密码成功");
	}

	@Override
	public void endFail() {
		stopP();
	}

	@Override
	public Activity getAct() {
		return this;
	}

	/**
	 * UpdateApkP uses the package name and the version code below to check for a newer build.
	 */
	@Override
	public String pag() {
		return getPackageName();
	}

	@Override
	public int versionCode() {
		return Utils.getVersionCode(this);
	}

	@Override
	public void beginSelectService() {
		startP();
	}

	@Override
	public void endSelectService() {
		stopP();
	}

	@Override
	public void showService() {
		service.setText(Configs.getServiceName());
	}
}
