/*
 * Lets the user take a camera photo or pick and crop a gallery image, rotates it upright into a
 * cached PNG, and uploads it. takePhoto and doCropPhoto each create a timestamped PNG in FileCache
 * and save its path under "filePath" in Cache. getTemp reads that path back, so the file the
 * camera or cropper writes is the one doitFile rewrites and updateFile sends. A camera result goes
 * straight to doitFile, while a gallery pick passes through the cropper first. The upload runs
 * C025 directly, or runs C021 first when the view has no id and starts C025 from handle once the
 * id arrives.
 */
package com.telbelix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FileCache;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateDoctorPhotoP extends BaseP<UpdateDoctorPhotoP.UpdateDoctorPhotoV> {

	public static final int PHOTO_ASPECT_X = 1;
	public static final int PHOTO_ASPECT_Y = 1;
	public static final int PHOTO_OUTPUT_X = 500;
	public static final int PHOTO_OUTPUT_Y = 500;

	private static final int REQUEST_CODE_MEDIA_CAMERA = 0X65;
	private static final int REQUEST_CODE_MEDIA_GALLERY = 0X66;
	private static final int REQUEST_CODE_MEDIA_CROP = 0X67;

	/**
	 * Sent as fileType with every upload: "1" when built with isMain true, otherwise "0".
	 */
	private String fileType;

	public UpdateDoctorPhotoP(boolean isMain) {
		fileType = isMain ? "1" : "0";
	}

	/**
	 * The cropper writes to a new cache PNG instead of returning data in the intent. The path is
	 * saved before launch, so getTemp later finds the cropped file rather than the gallery
	 * original. Any failure, including no activity for the action, shows the no_photoalbum toast.
	 */
	private void doCropPhoto(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("return-data", false);
			File f = FileCache.getCache().getFile(
					System.currentTimeMillis() + ".png");
			Cache.create().edit()
					.putString("filePath", f.getPath()).commit();
			intent.putExtra("output", Uri.fromFile(f));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG.toString());
			mBaseV.startActivityForResult(intent, REQUEST_CODE_MEDIA_CROP);
		} catch (Throwable e) {
			e.printStackTrace();
			XApp.showToast(R.string.no_photoalbum);
		}

	}

	/**
	 * Returns 90, 180 or 270 for the matching EXIF rotation tags. Any other tag value, a missing
	 * tag or an unreadable file gives 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	private static final int DEFAULT_REQUIRED_SIZE = 200;

	/**
	 * Decodes in two passes: the first reads only the dimensions and the second decodes with
	 * inSampleSize. Returns null if the file is missing or unreadable, or if decoding fails; the
	 * Throwable catch also swallows out-of-memory errors.
	 */
	public static Bitmap decodeFile(File f, int reqSize) {
		Bitmap bmp = null;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			reqSize = reqSize > 0 ? reqSize : DEFAULT_REQUIRED_SIZE;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// The loop doubles scale while both halved sides stay at least reqSize. The result is
			// then halved and capped at 2, so the sample size is always 1 or 2. With reqSize 200,
			// a 1600x1200 image reaches 400x300 at scale 4 and stops because 150 < 200, so 4
			// becomes 2. A 600x600 image stops after one doubling, and its scale of 2 falls back
			// to 1.
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < reqSize || height_tmp / 2 < reqSize) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			scale = scale >= 2 ? scale / 2 : scale;
			scale = scale < 2 ? scale : 2;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			try {
				bmp = BitmapFactory.decodeStream(stream2, null, o2);
			} finally {
				stream2.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bmp;
	}

	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();

		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		return resizedBitmap;
	}

	/**
	 * Cancelled results, and a gallery result without data, do nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_MEDIA_CAMERA:
			if (resultCode == Activity.RESULT_OK) {
				doitFile();
			}
			break;
		case REQUEST_CODE_MEDIA_GALLERY:
			if (resultCode == Activity.RESULT_OK && data != null) {
				doCropPhoto(data.getData());
			}
			break;
		case REQUEST_CODE_MEDIA_CROP:
			if (resultCode == Activity.RESULT_OK) {
				doitFile();
			}
			break;
		}
	}

	/**
	 * Rewrites the stored file in place before uploading. A missing file or a failed decode shows
	 * the select-error toast and stops.
	 */
	private void doitFile() {
		File file = getTemp();
		if (file == null || !file.exists()) {
			XApp.showToast(R.string.toast_select_photo_error);
			return;
		}

		Bitmap b = decodeFile(file, 200);
		if (b == null) {
			XApp.showToast(R.string.toast_select_photo_error);
			return;
		}
		// The EXIF orientation must be read here, before the output stream below truncates the
		// file and the original tag is lost.
		b = rotaingImageView(readPictureDegree(file.getAbsolutePath()), b);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updateFile();
	}

	/**
	 * Returns null only when no path has ever been stored; the returned file may not exist.
	 */
	File getTemp() {
		String path = Cache.create().getString("filePath", null);
		if (path != null) {
			return new File(path);
		}
		return null;
	}

	int what;

	/**
	 * C021 carries no file; its reply is parsed as Temp and matched through whatS. Progress stays
	 * visible across the C021-to-C025 chain and is stopped only in handle.
	 */
	private void updateFile() {
		File file = getTemp();
		if (file != null && file.exists()) {
			mBaseV.startP();
			if (TextUtils.isEmpty(mBaseV.getId())) {
				whatS = Task.create().setActionId("C021")
						.put("userNo", Configs.getUserNo())
						.put("fileType", fileType)
						.setClazz(Temp.class).start();
			} else {
				what = Task.create().setActionId("C025").setFile(file)
						.put("id", mBaseV.getId())
						.put("userNo", Configs.getMemberNo())
						.put("fileType", fileType).start();
			}
		} else
			XApp.showToast(R.string.toast_no_select_photo);
	}

	int whatUpdate;

	/**
	 * The path is reserved before the camera launches so the shot lands there. Any exception, such
	 * as having no camera app, shows the no_photograph toast.
	 */
	public void takePhoto() {
		try {
			File f = FileCache.getCache().getFile(
					System.currentTimeMillis() + ".png");
			Cache.create().edit()
					.putString("filePath", f.getPath()).commit();
			Intent captureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			mBaseV.startActivityForResult(captureIntent,
					REQUEST_CODE_MEDIA_CAMERA);
		} catch (Exception e) {
			XApp.showToast(R.string.no_photograph);
		}
	}

	public void choosePhoto() {
		try {
			Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			mBaseV.startActivityForResult(intentFromGallery,
					REQUEST_CODE_MEDIA_GALLERY);
		} catch (ActivityNotFoundException e) {
			XApp.showToast(R.string.no_photoalbum);
		}
	}

	/**
	 * An arg1 of 0 marks success; otherwise obj carries the error text for the toast. A successful
	 * C021 reply stores the returned id on the view, then starts C025 with the same file and sends
	 * the flush signal.
	 */
	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		} else if (msg.what == whatS) {
			if (msg.arg1 == 0) {
				Temp id = (Temp) msg.obj;
				mBaseV.setId(id.id);

				what = Task.create().setActionId("C025")
						.setFile(getTemp()).put("id", mBaseV.getId())
						.put("userNo", Configs.getMemberNo())
						.put("fileType", fileType).start();
				
				UiHandler.create(R.id.flush).send();
			} else {
				mBaseV.stopP();
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	private int whatS;

	@Override
	public void start() {
	}

	/**
	 * The view shows progress, launches activities for results and holds the id that C025 needs.
	 */
	public static interface UpdateDoctorPhotoV extends BaseV {
		void startP();

		void stopP();

		void toNext();

		void startActivityForResult(Intent intent, int request);

		String getId();

		void setId(String id);
	}
}
