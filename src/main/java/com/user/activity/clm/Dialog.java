package com.user.activity.clm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A list to pick one value from: the items come from di.getItem(flag), and the pick goes back to
 * di.finish(flag, index, value).
 */
public class Dialog {
	public DialogInter di;

	public void show(String title, Activity act, final int flag) {
		final String[] items = di.getItem(flag);
		new AlertDialog.Builder(act).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				di.finish(flag, which, items[which]);
			}
		}).show();
	}

	public interface DialogInter {
		void finish(int flag, int idx, String v);

		String[] getItem(int flag);
	}
}
