/*
 * Wraps the app context's private SharedPreferences file "cache". Reads come straight from it,
 * while objects and lists go in as Gson JSON strings and come back through Gson as the given
 * class. Cache.put and the Editor's serializable puts commit at once; the Editor's plain put
 * methods wait for commit().
 */
package com.ralvoro;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Key-value settings over SharedPreferences; objects are kept as Gson JSON text.
 */
public class Cache {
	private static final Gson GSON = new Gson();
	private final SharedPreferences sp;

	/**
	 * Each create() opens the same preferences file, so separate Cache objects see the same
	 * values.
	 */
	private Cache() {
		sp = XApp.getContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
	}

	public static Cache create() {
		return new Cache();
	}

	public String get(String key) {
		return sp.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public <T> T getSerializable(String key, Class<T> clazz) {
		String json = get(key);
		// A missing key gives null rather than an empty object.
		return json == null ? null : GSON.fromJson(json, clazz);
	}

	public <T> ArrayList<T> getSerializables(String key, Class<T> clazz) {
		ArrayList<T> list = new ArrayList<T>();
		String json = get(key);
		if (json != null) {
			// The stored text must be a JSON array; each element is converted on its own into
			// clazz, and a missing key gives an empty list.
			JsonArray arr = JsonParser.parseString(json).getAsJsonArray();
			for (JsonElement e : arr)
				list.add(GSON.fromJson(e, clazz));
		}
		return list;
	}

	public Cache put(String key, String value) {
		sp.edit().putString(key, value).commit();
		return this;
	}

	public Editor edit() {
		return new Editor(sp.edit());
	}

	public static class Editor {
		private final SharedPreferences.Editor editor;

		Editor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public Editor putString(String key, String value) {
			editor.putString(key, value);
			return this;
		}

		public Editor putBoolean(String key, boolean value) {
			editor.putBoolean(key, value);
			return this;
		}

		public Editor putInt(String key, int value) {
			editor.putInt(key, value);
			return this;
		}

		public Editor putLong(String key, long value) {
			editor.putLong(key, value);
			return this;
		}

		/** Written at once; a null object removes the key. */
		public Editor putSerializable(String key, Object value) {
			// This commit also writes any earlier puts made on the same Editor.
			editor.putString(key, value == null ? null : GSON.toJson(value)).commit();
			return this;
		}

		public <T> Editor putSerializables(String key, ArrayList<T> values, Class<T> clazz) {
			// A null list removes the key, so getSerializables later returns an empty list.
			editor.putString(key, values == null ? null : GSON.toJson(values)).commit();
			return this;
		}

		public boolean commit() {
			return editor.commit();
		}
	}
}
