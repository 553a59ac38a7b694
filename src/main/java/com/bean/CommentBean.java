package com.bean;

/**
 * Public fields only; values are kept as the strings described above.
 */
public class CommentBean {
	/**
	 * productId : string 1商品，2服务
	 * productScore : string 用户评分分数
	 * evaluateContent : string 用户评论
	 * evaluateTime : string 用户评论时间毫秒
	 * userName : string 加密过的用户手机号
	 */

	public String productId;
	public String productScore;
	public String evaluateContent;
	public String evaluateTime;
	public String userName;
}
