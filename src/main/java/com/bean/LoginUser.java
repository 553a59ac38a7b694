package com.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * An account that logged in on this device: the user number the server gave, with the login
 * name and password (the login screen fills it in again when the account is picked; the presenter
 * stores only its hash), and the service it belongs to; stored by loginId and url.
 */
public class LoginUser extends DataSupport implements Serializable {
	private String userNo;
	private String loginId;
	private String password;
	public String url;
	public String serverName;
	public String clinicName;

	@Override
	public String[] getUnique() {
		return new String[]{"loginId = ? and url = ?", loginId, url};
	}

	public String getUserNo() {
		return userNo;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** The text the name field takes when this account is picked from its drop-down. */
	@Override
	public String toString() {
		return loginId;
	}
}
