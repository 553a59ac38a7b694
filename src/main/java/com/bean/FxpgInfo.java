/*
 * Holds four plain strings: key, value, def and flag.
 */
package com.bean;

public class FxpgInfo {
	public String key;
	public String value;
	public String def;
	public String flag;
}
