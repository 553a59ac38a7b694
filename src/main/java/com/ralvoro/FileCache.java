package com.ralvoro;

import java.io.File;

/** Files in the app's cache folder (photos taken before upload). */
public class FileCache {
	private static final FileCache CACHE = new FileCache();

	public static FileCache getCache() {
		return CACHE;
	}

	public File getFile(String name) {
		return new File(XApp.getContext().getCacheDir(), name);
	}
}
