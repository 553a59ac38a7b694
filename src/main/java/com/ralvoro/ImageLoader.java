/*
 * Wraps the singleton Universal Image Loader. Every call goes through loader(), which sets it up
 * with the default configuration on first use. The URL is then shown in the view in one of two
 * ways: with one placeholder for the loading, empty and failed states, or with a listener that
 * reports the scaled height.
 */
package com.ralvoro;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads an image from its URL into a view, over Universal Image Loader.
 */
public class ImageLoader {
	public interface Finish {
		void endFinish(String url, int height);
	}

	private static com.nostra13.universalimageloader.core.ImageLoader loader() {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// init runs once, and later calls reuse the already configured singleton.
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(XApp.getContext()));
		return loader;
	}

	public static void load(ImageView view, String url) {
		load(view, url, 0);
	}

	/** placeholder 0: none. */
	public static void load(ImageView view, String url, int placeholder) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
		loader().displayImage(url, view, options);
	}

	/** Reports the height of the loaded image, scaled to the view's width. */
	public static void load(final ImageView view, String url, final Finish finish) {
		loader().displayImage(url, view, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				int width = view.getWidth();
				// Scales with integer arithmetic: a 400×300 bitmap in a view 200 wide gives
				// 300*200/400 = 150. Before layout the view width is 0, so the bitmap's own height
				// is reported.
				int height = width > 0 && bitmap.getWidth() > 0 ? bitmap.getHeight() * width / bitmap.getWidth() : bitmap.getHeight();
				finish.endFinish(imageUri, height);
			}
		});
	}
}
