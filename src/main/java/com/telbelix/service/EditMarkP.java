/*
 * Saves a mark text. A null id at construction sends action C021; otherwise C023 is sent with that
 * id. Both carry the user number and fileType, which is "1" for images and "0" otherwise, and the
 * reply's id goes to toNext.
 */
package com.telbelix.service;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditMarkP extends BaseP<EditMarkP.EditMarkV> {
	private int what;
	String fileType;
	String id;

	public EditMarkP(boolean isImg, String id) {
		this.fileType = isImg ? "1" : "0";
		this.id = id;
	}

	public static interface EditMarkV extends BaseV {

		String getMark();

		void startP();

		void stopP();

		void toNext(String id);
	}

	@Override
	public void start() {
		this.what = Task.create().setActionId(id == null ? "C021" : "C023").put("id", id).put("mark", mBaseV.getMark()).put("userNo", Configs.getUserNo()).put("fileType", fileType).setClazz(Temp.class).start();
		mBaseV.startP();
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == what) {
			mBaseV.stopP();
			if (msg.arg1 == 0) {
				// Temp is the reply type set through setClazz in start, so this cast matches it.
				Temp temp = (Temp) msg.obj;
				mBaseV.toNext(temp.id);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}
}
