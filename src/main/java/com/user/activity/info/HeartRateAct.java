/*
 * Loads the current range when the screen opens and fills both fields from it; the save menu
 * starts EditHearRateP, which reads getValue. toFinish stamps the member number, saves the range
 * on the phone and closes.
 */
package com.user.activity.info;

import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.bean.HeartRateThreshold;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.net.Task;
import com.telbelix.BaseP;
import com.telbelix.info.EditHearRateP;
import com.user.Configs;

/**
 * The member's heart-rate alarm range (read by C052, saved by C053); a saved range is kept on
 * the phone too, where the ECG measuring reads it.
 */
@ContentView(R.layout.act_heart_rate)
public class HeartRateAct extends BaseAct implements EditHearRateP.EditHearRateV {
	@ViewInject(R.id.first)
	EditText lower;
	@ViewInject(R.id.second)
	EditText upper;
	/**
	 * Starts as an empty threshold so saving works before the load returns; a successful load
	 * replaces it, and getValue then writes the limits into that loaded object.
	 */
	HeartRateThreshold threshold = new HeartRateThreshold();
	BaseP<EditHearRateP.EditHearRateV> mEditHearRateP;
	int what;

	@Override
	protected void init() {
		setTitle(R.string.heartrate_title);
		mEditHearRateP = new EditHearRateP().init(this);
		// what identifies this request's reply in handle().
		what = Task.create().setRes(R.array.req_C052, Configs.getMemberNo()).setClazz(HeartRateThreshold.class).start();
	}

	@Override
	protected void handle(Message msg) {
		// A failed load or any other message is ignored, so the fields stay empty.
		if (msg.what == what && msg.arg1 == 0) {
			threshold = (HeartRateThreshold) msg.obj;
			lower.setText(String.valueOf(threshold.getLowerLimit()));
			upper.setText(String.valueOf(threshold.getUpperLimit()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			mEditHearRateP.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public HeartRateThreshold getValue() {
		// Text that is blank or not a number saves as 0, the fallback passed to
		// FormatUtils.toInteger, e.g. a blank upper field saves an upper limit of 0.
		threshold.setLowerLimit(FormatUtils.toInteger(lower.getText().toString(), 0));
		threshold.setUpperLimit(FormatUtils.toInteger(upper.getText().toString(), 0));
		return threshold;
	}

	@Override
	public void toFinish() {
		// The member number is set before the local save so the stored row belongs to the current
		// member.
		threshold.setUserNo(Configs.getMemberNo());
		threshold.saveOrUpdate();
		finish();
	}
}
