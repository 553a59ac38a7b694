package com.ralvoro.adapter;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a bean's field into what a view shows: the field's value (read from the field, or its
 * getter), mapped through the MapItems, or an expression such as "{shr}/{dia}" over the fields.
 * A TransformItem's withClass names a subclass with a (Context) constructor.
 */
public class XTransformation {
	private static final Pattern FIELD = Pattern.compile("\\{(\\w+)\\}");
	protected final Context mContext;
	final Map<String, Object> map = new HashMap<String, Object>();
	String expression;

	public XTransformation(Context context) {
		mContext = context;
	}

	public Object transform(Object data, String dataField) {
		Object value;
		if (expression != null) {
			Matcher m = FIELD.matcher(expression);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				Object v = read(data, m.group(1));
				m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v.toString()));
			}
			m.appendTail(sb);
			value = sb.toString();
		} else {
			value = read(data, dataField);
		}
		if (!map.isEmpty()) {
			Object mapped = map.get(String.valueOf(value));
			if (mapped != null || map.containsKey(String.valueOf(value)))
				value = mapped;
			else if (map.containsKey("*"))
				value = map.get("*");
		}
		return value;
	}

	/** The value of a field, of its getter, or of a method of that name; null when none. */
	public static Object read(Object data, String name) {
		if (data == null || name == null)
			return null;
		for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(data);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String method : new String[]{getter, name}) {
			try {
				Method m = data.getClass().getMethod(method);
				return m.invoke(data);
			} catch (Exception e) {
				// try the next form
			}
		}
		return null;
	}
}
