package com.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * @ClassName: ServiceBean
 * @Description:首页服务列表接口bean
 * 
 */
public class ServiceBean extends DataSupport implements Serializable {

	/**
	 * No serialVersionUID is declared, so adding fields changes the computed id.
	 */
	public String ftpUrl;

	public String serverName;

	public String hospitalId;

	public String cliFlag;

	public String url;

	/** The user whose service this is (saved by save(userNo)). */
	public String userNo;

	/** Keeps the service chosen now as the service of this user, where the user's uploads go. */
	public static void save(String userNo) {
		ServiceBean sb = com.user.Configs.getService();
		if (userNo != null && sb != null) {
			Gson gson = new Gson();
			ServiceBean copy = gson.fromJson(gson.toJson(sb), ServiceBean.class);
			copy.userNo = userNo;
			copy.saveOrUpdate();
		}
	}

	@Override
	public String[] getUnique() {
		return new String[]{"userNo = ?", userNo};
	}

	public String getUrl() {
		return url;
	}

}
