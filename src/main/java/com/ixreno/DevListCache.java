/*
 * Process-wide registry of known device names, loaded once from ObjectCache group DevList into a
 * Blood list and an Ecg list. Names starting with BG or J go to the Blood list, and any other
 * non-empty name goes to Ecg. Each change rewrites that whole list to ObjectCache.
 */
package com.ixreno;

import android.text.TextUtils;

import com.ralvoro.ObjectCache;

import java.util.ArrayList;

public class DevListCache {

	static DevListCache dev = new DevListCache();
	ArrayList<String> EcgCaches = null;
	ArrayList<String> BloodCaches = null;

	public static DevListCache create() {

		return dev;
	}

	private DevListCache() {

		EcgCaches = ObjectCache.create().get("DevList", "Ecg", String.class);
		BloodCaches = ObjectCache.create().get("DevList", "Blood", String.class);
	}

	public void add(String str) {

		if (!TextUtils.isEmpty(str)) {
			if (str.startsWith("BG") || str.startsWith("J")) {
				// Duplicates are ignored, so each name appears once and the list is saved only
				// when it changes.
				if (!BloodCaches.contains(str)) {
					BloodCaches.add(str);
					ObjectCache.create().put("DevList", "Blood", BloodCaches);
				}
			}
			else {
				if (!EcgCaches.contains(str)) {
					EcgCaches.add(str);
					ObjectCache.create().put("DevList", "Ecg", EcgCaches);
				}
			}
		}

	}

	public void del(String str) {

		if (!TextUtils.isEmpty(str)) {
			if (str.startsWith("BG") || str.startsWith("J")) {
				if (BloodCaches.contains(str)) {
					BloodCaches.remove(str);
					ObjectCache.create().put("DevList", "Blood", BloodCaches);
				}
			}
			else {
				if (EcgCaches.contains(str)) {
					EcgCaches.remove(str);
					ObjectCache.create().put("DevList", "Ecg", EcgCaches);
				}
			}
		}

	}

	public ArrayList<String> getEcgDevList() {

		// Returns the live list, so callers see later adds and deletes.
		return EcgCaches;
	}

	public ArrayList<String> getBloodDevList() {

		return BloodCaches;
	}

}
