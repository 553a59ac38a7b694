package com.user.activity.info;

import android.app.Activity;
import android.content.Intent;

import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.info.EditHealthAccountP;

/**
 * Base of the lifestyle field editors: the field's key comes as extra "key"; a save (C034)
 * returns RESULT_OK to the lifestyle screen.
 */
public abstract class EditHealthAccountBaseAct extends BaseAct implements EditHealthAccountP.EditHealthAccountV {
	protected BaseP<EditHealthAccountP.EditHealthAccountV> mEditehealthP;

	@Override
	protected void init() {
		mEditehealthP = new EditHealthAccountP().init(this);
	}

	@Override
	public String getKey() {
		return getIntent().getStringExtra("key");
	}

	@Override
	public void toNext() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}
}
