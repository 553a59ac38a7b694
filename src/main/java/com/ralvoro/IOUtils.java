package com.ralvoro;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do with it
			}
		}
	}

	/** Copies everything, closes both streams, and tells whether the copy went through. */
	public static boolean copyAndClose(InputStream in, OutputStream out) {
		if (in == null || out == null)
			return false;
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/** A file in the folder dir of the app's files, the folder made when missing. */
	public static File getFile(String dir, String name) {
		File folder = new File(XApp.getContext().getFilesDir(), dir);
		folder.mkdirs();
		return new File(folder, name);
	}
}
