/*
 * Checks the server for a newer app version, sending the view's package id and version code. If
 * the returned versionId is higher than the installed version, it shows an update dialog that
 * installs automatically. The show flag decides whether the up-to-date and failure toasts appear,
 * so a check without it stays silent.
 */
package com.telbelix.setting;

import android.app.Activity;
import android.os.Message;

import com.bean.ApkInfor;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.upgrade.AppUpdateHelper;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class UpdateApkP extends BaseP<UpdateApkP.UpdateApkV> {

	public interface UpdateApkV extends BaseV {
		Activity getAct();

		String pag();

		int versionCode();
	}

	boolean show=false;
	public UpdateApkP(boolean show){
		this.show=show;
	}
	int what_check_appupdate;

	@Override
	public void handle(Message msg) {

		if (msg.what == what_check_appupdate) {
			if (msg.arg1 == 0) {
				// Today's date is stored under check_update_key on every successful reply, before
				// the versions are compared.
				Cache.create().put("check_update_key",
						FormatUtils.formatDate("yyyy-MM-dd"));
				if (msg.obj instanceof ApkInfor) {
					ApkInfor obj = (ApkInfor) msg.obj;
					if (Utils.getVersionCode(mBaseV.getAct()) < obj.versionId) {
						new AppUpdateHelper.Builder(mBaseV.getAct())
								.isAutoInstall(true).setCheckNetWork(false)
								.build().showUpdateUI(obj);
					} else if(show){
						XApp.showToast("当前已经是最新版本");
					}
				}
			} else if(show){
				XApp.showToast("检测版本号失败");
			}
		}

	}

	@Override
	public void start() {
		int versionCode = mBaseV.versionCode();
		String pag = mBaseV.pag();
		what_check_appupdate = Task.create().setActionId("Z001").put("appId", pag)
				.put("versionId", versionCode)
				.setUrl("http://app.example/AppBaseServer/app.hw").setClazz(ApkInfor.class).start();
	}

}
