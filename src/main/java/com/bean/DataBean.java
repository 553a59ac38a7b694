/*
 * Serializable record of an id, a mark and an uploadListDateTime string.
 */
package com.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
    public String id;
    public String mark;
    public String uploadListDateTime;
}
