package com.bean;

import java.io.Serializable;

/**
 * A family member of the user (C032): rid is the link that C031 deletes.
 */
public class MemberInfo implements Serializable {
	public String rid;
	public String memberNo;
	public String relation;
	public String mobile;
	public String headPhoto;

	public String getRid() {
		return rid;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getRelation() {
		return relation;
	}

	public String getMobile() {
		return mobile;
	}
}
