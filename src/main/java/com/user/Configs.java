/*
 * Static access point for the signed-in user's settings, kept in the Cache key-value store. The
 * stored user number and the member number, which falls back to the user number, drive getNick,
 * getMember and the push alias. UserInfo and ServiceBean records are loaded lazily into static
 * fields, and setting a field to null forces the next getter to reload it. A group of synchronized
 * methods tracks a 24-hour ECG recording: its flag, start time, file and a running total compared
 * against valueLong.
 */
package com.user;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bean.MemberInfo;
import com.bean.ServiceBean;
import com.bean.UserInfo;
import com.evmelor.user.R;
import com.telbelix.ble.EcgService;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import java.io.File;
import java.util.ArrayList;

public class Configs {
	public final static String ROOTSERVICE = "http://server.example/AppBaseServer/app.hw";

    public static final String USER_NO_KEY = "userNo";
	private static UserInfo MEMEBER;
    public static final String Nick_Key = "nick";

    public static final String Is_Start = "start";
    public static final String IS_SHOWED = "isShowed";
    public static final String PLAY_URL = "http://203.0.113.10:6666/eps/notice/alipayNotify.htm";

	public static String getNick() {
		// With no separate member number stored, getMemberNo returns the user number, so the nick
		// is "本人" (self); otherwise it is the stored nick or "--".
		return getUserNo().equals(getMemberNo()) ? "本人" : Cache.create().getString(Nick_Key,"--");
	}
	
	public static String getUserNo(){
		// An empty string means nobody is logged in, which is what isLogined tests.
		return Cache.create().getString(USER_NO_KEY, "");
	}
	
	public static void setNick(String nick) {
		Cache.create().edit().putString(Nick_Key, nick).commit();
	}
	
	/**
	 * Filled once by getService and replaced only by setService; every getService* accessor reads
	 * through it.
	 */
	public static ServiceBean sb;
	public static final String Service_KEY = "Service";
	public static String getServiceUrl() {
		ServiceBean sb = getService();
		// Falls back to a default service URL and name when no service has been stored.
		return sb!=null?sb.url:"http://server.example/AppServer/app.hw";
	}
	public static String getServiceName() {
		ServiceBean sb = getService();
		return sb!=null?sb.serverName:"示例会诊中心";
	}
	public static Boolean getServiceCliFlag() {
		ServiceBean sb = getService();
		// Returns a null Boolean, not false, when no service exists, so callers must check for
		// null before unboxing.
		return sb!=null?"Y".equals(sb.cliFlag):null;
	}
	public static String getServiceHospitalId() {
		ServiceBean sb = getService();
		return sb!=null?sb.hospitalId:null;
	}
	public static String getServiceFtpUrl() {
		ServiceBean sb = getService();
		return sb!=null?sb.ftpUrl:null;
	}
	public static ServiceBean getService() {
		if(sb == null)
			sb = Cache.create().getSerializable(Service_KEY,ServiceBean.class);
		return sb;
	}
	
	public static void setService(ServiceBean service) {
		sb = service;
		Cache.create().edit().putSerializable(Service_KEY,sb);
	}
	
	public static void loginOut() {
        // Clears the user number, both cached UserInfo objects and finally the member number,
        // which also resets the push alias.
        login(null);
		setMember(null);
		setUser(null);
        setMemberNo(null);
	}

    public static void login(String userNo) {
        Cache.create().edit().putString(USER_NO_KEY,userNo).commit();
    }

	public static final String Member_NO_KEY = "memberNo";
	public static void setMemberNo(String memberNo) {
		Cache.create().edit().putString(Member_NO_KEY, memberNo).commit();
		// Dropping the cached member makes the next getMember query UserInfo for the new number.
		setMember(null);
		UiHandler.create(R.id.changeMemberPhoto).send();
		// Tests getMemberNo rather than the argument, so the alias follows the same fallback to
		// the user number; "noUser" is used only when both are empty.
		if(!TextUtils.isEmpty(getMemberNo()))
			JPushInterface.setAlias(XApp.getContext(), getMemberNo(), null);
		else
			JPushInterface.setAlias(XApp.getContext(), "noUser", null);
	}

    public static boolean isLogined() {
        return !TextUtils.isEmpty(getUserNo());
    }

	public static String getMemberNo() {
		String memberNo = Cache.create().getString(Member_NO_KEY, null);
		return memberNo == null ? getUserNo() : memberNo;
	}

    public static final String IsKpa_KEY = "is_kpa";
    public static boolean isKpa() {
        return Cache.create().getBoolean(IsKpa_KEY, false);
    }

    public static void setKpa(boolean isKpa) {
        Cache.create().edit().putBoolean(IsKpa_KEY, isKpa).commit();
    }

    public static int getEcglength() {
        // Defaults to 6 when no length has been saved.
        return Cache.create().getInt(Ecg_Length, 6);
    }

    public static void setEcglength(int length) {
        Cache.create().edit().putInt(Ecg_Length, length).commit();
    }
    
    private static UserInfo USERINFO;
    public static UserInfo getUser() {
        if (USERINFO == null) {
            // The lookup runs again on every call for as long as it yields null.
            USERINFO = UserInfo.getObject(UserInfo.class, "userNo = ?", getUserNo());
        }
        return USERINFO;
    }
    
    public static UserInfo getMember() {
        if (MEMEBER == null) {
        	MEMEBER = UserInfo.getObject(UserInfo.class, "userNo = ?", getMemberNo());
        }
        return MEMEBER;
    }
    
    public static void setMember(UserInfo member) {
    	MEMEBER = member;
    }
    
    public static void setUser(UserInfo userInfo) {
    	USERINFO = userInfo;
    }

    /**
     * Starts as an empty list and is replaced whole by setMemberInfos; the getter hands out this
     * same list object.
     */
    static ArrayList<MemberInfo> MEMBERINFOS = new ArrayList<MemberInfo>();

    public static void setMemberInfos(ArrayList<MemberInfo> memberInfos) {
        MEMBERINFOS = memberInfos;
    }

    public static ArrayList<MemberInfo> getMemberInfos(){
        return MEMBERINFOS;
    }

    /**
     * 判断是否首次打开App
     */
    public static boolean isFirstStart(){

        // Returns false until setIsFirstStart has stored true, so a true result means the app has
        // been started before.
        return Cache.create().getBoolean(Is_Start, false);
    }

    public static void setIsFirstStart(){
        Cache.create().edit().putBoolean(Is_Start, true).commit();
    }

    public static final String Start_Time = "startTime";
    public static final String Value = "value";
    private static final String H24 =  "h24";
    public static final String File_Path = "filePath";
    public static final String MyInterest = "MyInterest";
    /**
     * All the 24-hour methods lock on the class, so the flag, start time and value change
     * together.
     */
    public static synchronized boolean isH24() {
        return Cache.create().getBoolean(H24, false);
    }
    public static synchronized File getFile24() {
        return EcgService.getBigFile(startTime());
    }
    /**
     * Acts only on a change of state: turning on deletes the file for the old start time, then
     * stores a new start time and a zero value; turning off deletes the file and zeroes the value
     * but keeps the start time. For example, with the flag false, setH24(true) deletes the
     * previous recording's file, because getFile24 runs before Start_Time is overwritten.
     */
    public static synchronized void setH24(boolean bb) {
        if (isH24()) {
            if (!bb) {
                getFile24().delete();
                Cache.create().edit().putLong(Value, 0l).putBoolean(H24, bb).commit();
            }
        } else {
            if (bb) {
                getFile24().delete();
                Cache.create().edit().putLong(Start_Time, System.currentTimeMillis()).putLong(Value, 0l).putBoolean(H24, bb).commit();
            }
        }
        // The stop message is sent on every call, including calls that change nothing.
        UiHandler.create(R.id.stop).send();
    }
    public static synchronized long startTime() {
        long time = Cache.create().getLong(Start_Time, 0l);
        // The first read creates and stores a start time, so later calls return the same value.
        if (time == 0) {
            time = System.currentTimeMillis();
            Cache.create().edit().putLong(Start_Time, time).commit();
        }
        return time;
    }
    public static synchronized long getValue() {
        return Cache.create().getLong(Value, 0l);
    }
    public static synchronized void addValue(long value) {
        // Read, add and write run under the class lock, so concurrent callers do not lose an
        // addition.
        value += getValue();
        Cache.create().edit().putLong(Value, value).commit();
    }
    public static synchronized boolean isValue() {
        // Strictly greater than: a total exactly equal to valueLong still returns false.
        return getValue() > valueLong;
    }

    public static final long valueLong = 1152000L;

    public static final String Lon_Key = "Longitude";
    public static final String Lat_Key = "Latitude";


    public static final String Ecg_Length = "Ecg_Length";
}
