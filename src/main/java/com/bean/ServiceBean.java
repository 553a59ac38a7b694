package com.bean;

import java.io.Serializable;

/**
 * @ClassName: ServiceBean
 * @Description:首页服务列表接口bean
 * 
 */
public class ServiceBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so adding fields changes the computed id.
	 */
	public String ftpUrl;

	public String serverName;

	public String hospitalId;

	public String cliFlag;

	public String url;
	
}
