/*
 * Holds one history entry: measured value, current risk, the lowest peer and intervention risks,
 * an explanation and a suggestion, all as strings.
 */
package com.bean;

import java.io.Serializable;

public class FxpgHistoryBean  implements Serializable
{
	public	 String taskTime;
	public	 String parameterValue;//当前体检的数值
	public	 String risk;//当前风险
	public	 String lowestRiskOfPeers;
	public  String flag  ;
	public	 String explain ; 
	public	 String parameterName ;
	public	 String instructions ;
	public  String  lowestRiskOfIntervene;
	public  String  suggestion;	 
	 
}
