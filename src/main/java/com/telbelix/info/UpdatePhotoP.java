/*
 * Asks a camera app to write a photo into head.png in the cache folder. When the activity forwards
 * the result, it decodes the photo, rotates it by the degree read from the file and rewrites it as
 * PNG. It then starts the C015 upload for the member number. handle ends the progress that begin
 * started; on arg1 0 it clears the stored member and moves on, otherwise it shows msg.obj.
 */
package com.telbelix.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.evmelor.user.R;
import com.ralvoro.FileCache;
import com.ralvoro.IOUtils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.telbelix.UpdateDoctorPhotoP;
import com.user.Configs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the member's photo with the camera, shrinks and turns it upright, and uploads it as the
 * head photo (C015).
 */
public class UpdatePhotoP extends BaseP<UpdatePhotoP.UpdatePhotoV> {
	private static final int REQUEST_CODE_CAMERA = 0X68;

	public interface UpdatePhotoV extends BaseV {
		void begin();

		void end();

		void toNext();

		Activity getAct();
	}

	File file;
	int what;

	@Override
	public void start() {
		file = FileCache.getCache().getFile("head.png");
		Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to this file instead of returning it in the result
		// Intent.
		capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		try {
			mBaseV.getAct().startActivityForResult(capture, REQUEST_CODE_CAMERA);
		} catch (Exception e) {
			XApp.showToast(R.string.no_photograph);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_CAMERA || resultCode != Activity.RESULT_OK)
			return;
		Bitmap b = UpdateDoctorPhotoP.decodeFile(file, 200);
		if (b == null) {
			XApp.showToast(R.string.toast_select_photo_error);
			return;
		}
		// The degree is read from the file before the file is overwritten below.
		b = UpdateDoctorPhotoP.rotaingImageView(UpdateDoctorPhotoP.readPictureDegree(file.getAbsolutePath()), b);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			XApp.showToast(R.string.toast_select_photo_error);
			return;
		} finally {
			IOUtils.close(out);
		}
		mBaseV.begin();
		what = Task.create().setRes(R.array.req_C015, Configs.getMemberNo()).setFile(file).start();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.end();
			if (msg.arg1 == 0) {
				Configs.setMember(null);
				mBaseV.toNext();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
