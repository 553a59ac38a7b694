/*
 * Downloads a URL to a local file on a background thread while a non-cancelable horizontal
 * progress dialog counts the bytes received. Back on the UI thread it dismisses the dialog and
 * then either reports failure or, with auto install on, opens the file with a viewer chosen by its
 * extension. The optional network check runs before any dialog appears, and the flags are fixed
 * when Builder builds the instance.
 */
package com.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.ralvoro.IOUtils;
import com.ralvoro.XApp;
import com.ralvoro.net.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (a report, an update) with a progress dialog, then opens it when auto
 * install is on.
 */
public class DownFileHelper {
	private final Activity activity;
	private final boolean autoInstall;
	private final boolean checkNetWork;

	private DownFileHelper(Builder builder) {
		activity = builder.activity;
		autoInstall = builder.autoInstall;
		checkNetWork = builder.checkNetWork;
	}

	/**
	 * Same as the two-argument form with no title, so the dialog shows the default download title.
	 */
	public void showUpdateUI(String url) {
		showUpdateUI(url, null);
	}

	public void showUpdateUI(final String url, String title) {
		// With checking off, an offline download is still attempted; it fails inside download()
		// and ends in the failure toast.
		if (checkNetWork && !NetUtils.isNetworkConnected()) {
			XApp.showToast("网络未连接,请检测网络!");
			return;
		}
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setTitle(title == null ? "下载" : title);
		dialog.setMessage("正在下载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog stays up until the worker thread's result dismisses it.
		dialog.setCancelable(false);
		dialog.show();
		// Network I/O can't run on the main thread, so the download runs on a plain thread that
		// holds the activity until it finishes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = download(url, dialog);
				// Dismissing the dialog, showing a toast and starting an activity are UI work, so
				// the outcome is posted back with runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (file == null)
							XApp.showToast("下载失败");
						else if (autoInstall)
							open(file);
					}
				});
			}
		}).start();
	}

	/** The downloaded file, in the app's download folder; null when it failed. */
	File download(String url, ProgressDialog dialog) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns null before any file is created or any stream
			// opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			// The file is named after the last path segment, e.g. ".../pkg/app.apk" is saved as
			// "app.apk" in the download folder; a URL with no path segment gives the name "file".
			String name = Uri.parse(url).getLastPathSegment();
			File file = IOUtils.getFile("download", name == null ? "file" : name);
			// getContentLength is -1 when the length is unknown or beyond int range; clamping to 0
			// keeps the maximum from being negative.
			dialog.setMax(Math.max(conn.getContentLength(), 0));
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n, done = 0;
			// done is the running total, e.g. three full reads of 8192 bytes set the progress to
			// 24576.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				dialog.setProgress(done);
			}
			return file;
		} catch (IOException e) {
			// Any I/O error, a malformed URL included since MalformedURLException is an
			// IOException, turns into null, which the caller reports as a failed download.
			return null;
		} finally {
			// Runs on every exit, including the early non-200 return, when both streams are still
			// null.
			IOUtils.close(in);
			IOUtils.close(out);
		}
	}

	private void open(File file) {
		// The extension is read from the file name, e.g. "app.apk" gives "apk".
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
		String type = "apk".equals(ext) ? "application/vnd.android.package-archive" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// When no app handles the type, ActivityNotFoundException is caught and a toast shown
		// instead of crashing.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			XApp.showToast("没有可以打开此文件的应用");
		}
	}

	/**
	 * Both flags default to false, so a plain build() neither opens the file nor checks the
	 * network.
	 */
	public static class Builder {
		private final Activity activity;
		private boolean autoInstall;
		private boolean checkNetWork;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder isAutoInstall(boolean autoInstall) {
			this.autoInstall = autoInstall;
			return this;
		}

		public Builder setCheckNetWork(boolean checkNetWork) {
			this.checkNetWork = checkNetWork;
			return this;
		}

		public DownFileHelper build() {
			return new DownFileHelper(this);
		}
	}
}
