/*
 * Stores a user number and that user's send-message flag, both as raw strings.
 */
package com.bean;

import java.io.Serializable;

/**
 * @ClassName: RemindSettingBean
 * @Description:复诊提醒设置bean
 * 
 */
public class RemindSettingBean implements Serializable {

	public String sendMsgFlag;

	public String userNo;

}
