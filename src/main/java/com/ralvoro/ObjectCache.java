package com.ralvoro;

import java.util.ArrayList;

/**
 * Lists of beans kept under a group and a key (Cache, as JSON).
 */
public class ObjectCache {
	public static final String ROOT = "root";

	public static ObjectCache create() {
		return new ObjectCache();
	}

	public <T> ArrayList<T> get(String group, String key, Class<T> clazz) {
		return Cache.create().getSerializables(group + "/" + key, clazz);
	}

	@SuppressWarnings("unchecked")
	public <T> void put(String group, String key, ArrayList<T> list) {
		Class<T> clazz = (Class<T>) (list == null || list.isEmpty() ? Object.class : list.get(0).getClass());
		Cache.create().edit().putSerializables(group + "/" + key, list, clazz);
	}
}
