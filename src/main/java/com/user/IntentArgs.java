/*
 * Shared keys for Intent extras, so the sender and receiver of an extra agree on it. HomeFra puts
 * a reminder under the literal "value", which ImportRemindAct reads back as VALUE, and BaseListAct
 * reads TITLE.
 */
package com.user;

/**
 * Intent传参的key
 */
public class IntentArgs {
	
	public static final String MOBILE = "mobile";
	public static final String SUCCESS = "success";
	public static final String FAILE = "faile";
	public static final String RESULT = "result";
	public static final String VALUE = "value";
	public static final String NAME = "name";
	public static final String TITLE = "title";
	public static final String TAG = "tag";
	public static final String Flag = "flag";
	public static final String TYPE = "type";
	public static final String CODE = "code";
	public static final String KEY = "key";
	public static final String HIT = "hit";
	public static final String CLINICID = "clinicId";

    public static final String OPENID = "openId";
    public static final String ISREGISTER = "isRegister";
}
