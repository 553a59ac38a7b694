/*
 * Gives the AppUpdateInfor base its update details. The version code, version name and download
 * URL come from the public fields versionId, versions and url. The app name and package name fall
 * back to values from the running application context when they are unset. The change-log and tips
 * getters return fixed Chinese prompts.
 */
package com.bean;

import com.evmelor.user.R;
import com.upgrade.AppUpdateInfor;
import com.ralvoro.XApp;

public class ApkInfor extends AppUpdateInfor {
    public String versions;
    public String url;
    public int versionId;

    @Override
    public String getAppName() {
        // A null or empty name is replaced with the app_name string resource and kept in the
        // field, so later calls skip the lookup.
        if(null == appName || appName.length() < 1) {
            appName = XApp.getContext().getString(R.string.app_name);
        }

        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getPackageName() {
        // Same lazy fallback as the app name, using the package name of the application context.
        if(null == packageName || packageName.length() < 1) {
            packageName = XApp.getContext().getPackageName();
        }
        return packageName;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * versionId holds both the value this getter returns and the value setVersionCode stores.
     */
    @Override
    public int getVersionCode() {
        return versionId;
    }

    @Override
    public void setVersionCode(int versionCode) {
        this.versionId = versionCode;
    }

    @Override
    public String getVersionName() {
        return versions;
    }

    @Override
    public String getApkUrl() {
        return url;
    }

    @Override
    public void setApkUrl(String apkUrl) {
        this.url = apkUrl;
    }

    @Override
    public void setChangeLog(String str) {
        this.changeLog = str;
    }

    @Override
    public void setUpdateTips(String str) {
        this.updateTips = str;
    }


    /**
     * Returns a fixed prompt whatever changeLog holds; getUpdateTips below does the same with
     * updateTips.
     */
    @Override
    public String getChangeLog() {
        return "检测到新版本,是否下载?";
    }

    @Override
    public String getUpdateTips() {
        return "版本更新";
    }
}
