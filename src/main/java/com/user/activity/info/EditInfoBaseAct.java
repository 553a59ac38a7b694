/*
 * Abstract base for the profile edit screens. init binds an EditInfomationP presenter to this
 * activity and reads key, tag, hit and value from the intent extras, so subclasses call
 * super.init() before using them. Tapping the save item starts the presenter, and toNext returns
 * RESULT_OK and closes the screen.
 */
package com.user.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.info.EditInfomationP;
import com.ralvoro.BaseAct;

/**
 * 编辑患者基本信息基类
 *
 *
 */
public abstract class EditInfoBaseAct extends BaseAct implements
		EditInfomationP.EditInfomationV {

	protected String key;
	protected String tag;
	protected String hit;
	protected String value;
	protected BaseP<EditInfomationP.EditInfomationV> mEditeInfomationP;

	
	@Override
	protected void init() {
		mEditeInfomationP = new EditInfomationP().init(this);
		// getExtras returns null when the intent carries no extras, so every caller must supply a
		// bundle.
		Bundle extras = getIntent().getExtras();
		key = extras.getString("key");
		tag = extras.getString("tag");
		hit = extras.getString("hit");
		value = extras.getString("value");

	}

	@Override
	public String getKey() {
		return key;
	}

	
	@Override
	public void toNext() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// inflator菜单项至toolbar
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			mEditeInfomationP.start();

			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}

	}

}
