/*
 * Holds a relative's contact entry: name, relationship, mobile and phone numbers, and a priority,
 * all stored as strings.
 */
package com.bean;

import java.io.Serializable;

public class FamilyBean implements Serializable {

    // 亲友姓名
    public String name;
    // 亲友与使用者关系
    public String relationship;
    // 亲友手机号
    public String mobile;
    // 亲友电话
    public String phone;
    // 优先级
    public String priority;

}
