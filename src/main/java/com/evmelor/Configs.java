/*
 * Static facade over app settings. Server address, upload URL, client flag and hospital id live in
 * a ServiceBean held by com.user.Configs. Login and member numbers live in Cache, and per-member
 * SettingBean values sit in the static field set. Every put method reads the current ServiceBean
 * through service(), changes one field and writes it back. Login and member changes reload set for
 * the active member number.
 */
package com.evmelor;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bean.ServiceBean;
import com.bean.SettingBean;
import com.bean.UserInfo;
import com.ralvoro.XApp;
import com.ralvoro.Cache;
import com.ralvoro.Utils;

/**
 * 应用程序性信息配置
 * 
 */
public class Configs {

	public static final String ROOTSERVICE = "http://service.example/AppBaseServer/app.hw";

	/**
	 * Loaded lazily by initSet and reloaded by loginIn and setMemberNo; every setting getter and
	 * saver below reads it.
	 */
	public static SettingBean set;

	public static String getFtpUrl() {
		String url = com.user.Configs.getServiceFtpUrl();
		// A null or empty configured upload URL falls back to the fixed default.
		if (TextUtils.isEmpty(url)) {
			url = "http://service.example/AppServer/upload";
		}
		return url;
	}

	public static void putFtpUrl(String url) {
		ServiceBean sb = service();
		sb.ftpUrl = url;
		com.user.Configs.setService(sb);
	}

	/** The chosen service, kept by com.user.Configs; each put below changes one of its fields. */
	private static ServiceBean service() {
		ServiceBean sb = com.user.Configs.getService();
		if (sb == null) {
			// none chosen yet: the default service, as com.user.Configs answers it
			sb = new ServiceBean();
			sb.url = com.user.Configs.getServiceUrl();
			sb.serverName = com.user.Configs.getServiceName();
		}
		return sb;
	}

	public static String getService() {
		return com.user.Configs.getServiceUrl();
	}

	public static void putService(String url) {
		ServiceBean sb = service();
		sb.url = url;
		com.user.Configs.setService(sb);
	}

	public static String getServiceName() {
		return com.user.Configs.getServiceName();
	}

	public static void putServiceName(String url) {
		ServiceBean sb = service();
		sb.serverName = url;
		com.user.Configs.setService(sb);
	}

	public static boolean isLogined() {
		// Logged in means a user number is stored. After loginOut clears both keys, getMemberNo
		// also returns null.
		return getUserNo() != null;
	}

	public static void loginOut() {
		// put returns the cache, so both keys are cleared in one chain.
		Cache.create().put(com.user.Configs.USER_NO_KEY, null).put(com.user.Configs.Member_NO_KEY, null);
	}

	public static void loginIn(String UserNo) {
		ServiceBean.save(UserNo);
		Cache.create().put(com.user.Configs.USER_NO_KEY, UserNo);// 用户编号
		if (UserNo != null) {
			// Reloaded for getMemberNo, which returns the new user number when no member number is
			// stored.
			set = SettingBean.getObject(SettingBean.class, "userNo = ?", getMemberNo());
		} else {
			set = null;
		}
	}

	public static boolean isFlag() {
		// Only the exact string "Y" counts; null or any other value gives false.
		return "Y".equals(service().cliFlag);
	}

	public static void setFlag(String flag) {
		ServiceBean sb = service();
		sb.cliFlag = flag;
		com.user.Configs.setService(sb);
	}

	public static String getHospitalId() {
		return service().hospitalId;
	}

	public static void setHospitalId(String hospitalId) {
		ServiceBean sb = service();
		sb.hospitalId = hospitalId;
		com.user.Configs.setService(sb);
	}

	/***
	 * 用户编号
	 * 
	 * @return
	 */
	public static String getUserNo() {
		return Cache.create().get(com.user.Configs.USER_NO_KEY);
	}

	/***
	 * 被检测人编号
	 * 
	 * @return
	 */
	public static String getMemberNo() {
		String no = Cache.create().get(com.user.Configs.Member_NO_KEY);
		// With no member chosen, the logged-in user is the member.
		if (no == null) {
			no = getUserNo();
		}
		return no;
	}

	public static void setMemberNo(String MemberNo) {
		Cache.create().put(com.user.Configs.Member_NO_KEY, MemberNo);
		ServiceBean.save(MemberNo);
		// Reloaded even when MemberNo is null, in which case getMemberNo falls back to the user
		// number. set may come back null here; initSet fills it later.
		set = SettingBean.getObject(SettingBean.class, "userNo = ?", getMemberNo());
		if (MemberNo != null) {
			// 调试模式
			JPushInterface.setDebugMode(true);// 极光推送
			// 初始化SDK
			JPushInterface.init(XApp.getContext());// 极光推送
			// The push alias is set, and the push SDK initialised, only for a non-null member
			// number, on every member change.
			JPushInterface.setAlias(XApp.getContext(), MemberNo, null);
		}

	}

	/***
	 * 用户 资料
	 * 
	 * @return
	 */
	public static UserInfo getMemberInfo() {
		UserInfo ubb = UserInfo.getObject(UserInfo.class, "userNo = ?", getMemberNo());
		return ubb;
	}

	public static void setMemberInfo(UserInfo ubib) {
		// Saved without a null check, so ubib must not be null.
		ubib.saveOrUpdate();
	}

	public static void saveLongTime(int t) {
		initSet();
		set.setLongTime(t);
		set.saveOrUpdate();
	}

	public static int getLongTime() {
		initSet();
		return set.getLongTime();
	}

	public static void saveIsPbm(boolean isBpm) {
		initSet();
		set.setBpm(isBpm);
		set.saveOrUpdate();
	}

	public static boolean isBpm() {
		initSet();
		return set.isBpm();
	}

	/**
	 * Loads only when set is null. If the member has no stored row, a new SettingBean is used, and
	 * it stays unsaved until a save method calls saveOrUpdate.
	 */
	public static void initSet() {
		if (set == null) {
			set = SettingBean.getObject(SettingBean.class, "userNo = ?", getMemberNo());
			if (set == null) {
				set = new SettingBean();
			}
		}
	}

	public static void setIsFirstStart() {
		int vcode = Utils.getVersionCode(XApp.getContext());
		// The key includes the version code, e.g. version 12 writes "IsFirstStart_12", so each app
		// version keeps its own flag.
		Cache.create().put("IsFirstStart_" + vcode, "N");
	}

	/**
	 * True only after setIsFirstStart has run for the current version code.
	 */
	public static boolean isFirstStart() {
		int vcode = Utils.getVersionCode(XApp.getContext());
		String temp = Cache.create().get("IsFirstStart_" + vcode);
		return "N".equals(temp);
	}
}
