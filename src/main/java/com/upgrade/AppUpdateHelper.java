/*
 * Shows a confirm dialog for an available update and, on the positive button, starts the download
 * through a DownFileHelper that the constructor builds once with the builder's auto-install and
 * network-check flags. The negative button only closes the dialog.
 */
package com.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.user.DownFileHelper;

/**
 * Offers an update: a dialog with the new version and its notes; "更新" downloads the package
 * and hands it to the installer.
 */
public class AppUpdateHelper {
	private final DownFileHelper downloader;
	private final Activity activity;

	private AppUpdateHelper(Builder builder) {
		activity = builder.activity;
		downloader = new DownFileHelper.Builder(builder.activity).isAutoInstall(builder.autoInstall)
				.setCheckNetWork(builder.checkNetWork).build();
	}

	public void showUpdateUI(final AppUpdateInfor info) {
		// The title is the update tips; the message is the app name and version name on one line,
		// then the change log, and a null field prints as "null" through string concatenation.
		new AlertDialog.Builder(activity).setTitle(info.getUpdateTips())
				.setMessage(info.getAppName() + " " + info.getVersionName() + "\n" + info.getChangeLog())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The app name becomes the progress dialog's title; whether the file is
						// opened afterwards depends on the auto-install flag.
						downloader.showUpdateUI(info.getApkUrl(), info.getAppName());
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Both flags default to false until their setters are called.
	 */
	public static class Builder {
		private final Activity activity;
		private boolean autoInstall;
		private boolean checkNetWork;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder isAutoInstall(boolean autoInstall) {
			this.autoInstall = autoInstall;
			return this;
		}

		public Builder setCheckNetWork(boolean checkNetWork) {
			this.checkNetWork = checkNetWork;
			return this;
		}

		public AppUpdateHelper build() {
			return new AppUpdateHelper(this);
		}
	}
}
