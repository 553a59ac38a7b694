package com.user.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.evmelor.user.R;

import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.info.EditHealthAccountP;

/**
 * Base of the lifestyle field editors: the field's key comes as extra "key"; the save menu sends
 * the field (C034) and a saved field returns RESULT_OK to the lifestyle screen.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			mEditehealthP.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void toNext() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}
}
