package com.evmelor;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bean.ServiceBean;
import com.bean.SettingBean;
import com.bean.UserBaseInfoBean;
import com.ralvoro.XApp;
import com.ralvoro.Cache;
import com.ralvoro.Utils;

/**
 * 应用程序性信息配置
 * 
 */
public class Configs {

	/**
	 * This root address is fixed. The addresses below can be overridden through Cache.
	 */
	public static final String ROOTSERVICE = "http://service.example/AppBaseServer/app.hw";

	public static SettingBean set;

	public static String getFtpUrl() {
		String url = Cache.create().get("FtpUrl");
		// A missing or empty cached value falls back to the built-in address.
		if (TextUtils.isEmpty(url)) {
			url = "http://service.example/AppServer/upload";
		}
		return url;
	}

	public static void putFtpUrl(String url) {
		Cache.create().put("FtpUrl", url);
	}

	public static String getService() {
		String url = Cache.create().get("ServiceUrl");
		if (TextUtils.isEmpty(url)) {
			url = "http://service.example/AppServer/app.hw";
		}
		return url;
	}

	public static void putService(String url) {
		Cache.create().put("ServiceUrl", url);
	}

	public static String getServiceName() {
		String url = Cache.create().get("ServiceName");
		if (TextUtils.isEmpty(url)) {
			url = "示例会诊中心";
		}
		return url;
	}

	public static void putServiceName(String url) {
		Cache.create().put("ServiceName", url);
	}

	/**
	 * "Logged in" means only that a non-null UserNo is stored.
	 */
	public static boolean isLogined() {
		return getUserNo() != null;
	}

	public static void loginOut() {
		// Clearing MemberNo makes getMemberNo fall back to UserNo. The field set is not cleared
		// here.
		Cache.create().put("UserNo", null).put("MemberNo", null);
	}

	public static void loginIn(String UserNo) {
		ServiceBean.save(UserNo);
		Cache.create().put("UserNo", UserNo);// 用户编号
		if (UserNo != null) {
			// If MemberNo is still cached, settings load for that member; otherwise they load for
			// the new user.
			set = SettingBean.getObject(SettingBean.class, "userNo = ?", getMemberNo());
		} else {
			set = null;
		}
	}

	public static boolean isFlag() {
		return "Y".equals(Cache.create().get("flag"));
	}

	public static void setFlag(String flag) {
		Cache.create().put("flag", flag);
	}

	public static String getHospitalId() {
		return Cache.create().get("hospitalId");
	}

	public static void setHospitalId(String hospitalId) {
		Cache.create().put("hospitalId", hospitalId);
	}

	/***
	 * 用户编号
	 * 
	 * @return
	 */
	public static String getUserNo() {
		return Cache.create().get("UserNo");
	}

	/***
	 * 被检测人编号
	 * 
	 * @return
	 */
	public static String getMemberNo() {
		// When no member is chosen, the user is treated as the member.
		String no = Cache.create().get("MemberNo");
		if (no == null) {
			no = getUserNo();
		}
		return no;
	}

	public static void setMemberNo(String MemberNo) {
		Cache.create().put("MemberNo", MemberNo);
		ServiceBean.save(MemberNo);
		// Settings are reloaded for the new member and may be null, in which case initSet builds
		// them on next use.
		set = SettingBean.getObject(SettingBean.class, "userNo = ?", getMemberNo());
		if (MemberNo != null) {
			// 调试模式
			JPushInterface.setDebugMode(true);// 极光推送
			// 初始化SDK
			JPushInterface.init(XApp.getContext());// 极光推送
			// The push alias is set only for a non-null member.
			JPushInterface.setAlias(XApp.getContext(), MemberNo, null);
		}

	}

	/***
	 * 用户 资料
	 * 
	 * @return
	 */
	public static UserBaseInfoBean getMemberInfo() {
		UserBaseInfoBean ubb = UserBaseInfoBean.getObject(UserBaseInfoBean.class, "userNo = ?", getMemberNo());
		return ubb;
	}

	public static void setMemberInfo(UserBaseInfoBean ubib) {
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
	 * Settings load lazily. A new bean is stored only when saveLongTime or saveIsPbm calls
	 * saveOrUpdate.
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
		Cache.create().put("IsFirstStart_" + vcode, "N");
	}

	/**
	 * This returns true only after setIsFirstStart has run for the current version code; a new
	 * version code starts out false.
	 */
	public static boolean isFirstStart() {
		int vcode = Utils.getVersionCode(XApp.getContext());
		String temp = Cache.create().get("IsFirstStart_" + vcode);
		return "N".equals(temp);
	}
}
