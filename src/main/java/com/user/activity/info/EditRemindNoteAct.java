/*
 * Edits the text of a reminder. The RemindBean from the intent fills the box, and the save item
 * copies the text back into that same bean before starting EditRemindP. getValue returns the bean,
 * and toNext returns RESULT_OK and closes the screen.
 */
package com.user.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.bean.RemindBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.info.EditRemindP;
import com.ralvoro.BaseAct;

/**
 * 编辑提醒内容
 *  
 *
 */
@ContentView(R.layout.act_editremindnote)
public class EditRemindNoteAct extends BaseAct implements EditRemindP.EditRemindV {

	@ViewInject(R.id.editText)
	EditText editText;
	RemindBean remind;
	BaseP<EditRemindP.EditRemindV> editRemindp;
	String note;

	@Override
	protected void init() {
		setTitle("提醒内容");
		editRemindp = new EditRemindP().init(this);

		remind = (RemindBean) getIntent().getExtras().getSerializable("value");
		
		editText.setText(remind.remindContent);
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
			note = editText.getText().toString();
			// Written into the bean before start, so the bean returned by getValue already carries
			// the edited text. An empty box stores an empty string.
			remind.remindContent = note;
			editRemindp.start();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public RemindBean getValue() {
		
		return remind;
	}

	@Override
	public void toNext() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

}
