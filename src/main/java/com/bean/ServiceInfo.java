/*
 * Serializable holder for one server's addresses, client flag, hospital id and name.
 */
package com.bean;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
	public String ftpUrl;
	public String url;
	public String cliFlag;//客户端标记
	public String hospitalId;
	public String serverName;

}
