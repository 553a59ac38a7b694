/*
 * Plain holder for an update offer, filled through setters and read by AppUpdateHelper, which uses
 * the app name, version name, change log, tips and package URL.
 */
package com.upgrade;

/**
 * What an update offers: the app, its new version and where the package is.
 */
public class AppUpdateInfor {
	/**
	 * These four fields are protected, so a subclass or a class in this package can set them
	 * directly as well as through the setters.
	 */
	protected String appName;
	protected String packageName;
	protected String changeLog;
	protected String updateTips;
	private String apkUrl;
	/**
	 * An int that stays 0 until setVersionCode is called.
	 */
	private int versionCode;
	private String versionName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public String getUpdateTips() {
		return updateTips;
	}

	public void setUpdateTips(String updateTips) {
		this.updateTips = updateTips;
	}
}
