package com.bean;

/** A's name for a family member of the list C032: the MemberInfo that B's screens use. */
public class MemberSerializable extends MemberInfo {
}
