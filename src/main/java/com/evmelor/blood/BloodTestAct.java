package com.evmelor.blood;

import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import com.bluetooth.BloodFragment;
import com.evmelor.BaseAct;
import com.evmelor.EmptyBloodFra;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_blood_testbp)
public class BloodTestAct extends BaseAct {

	@ViewInject(R.id.container)
	FrameLayout container;

	private boolean isBleAble() {
		// android 4.3及以上
		if (Build.VERSION.SDK_INT >= 18
				&& XApp.getContext().getPackageManager()
						.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
				&& BluetoothAdapter.getDefaultAdapter() != null) {
			return true;
		}
		return false;
	}


	@Override
	protected void handle(Message msg) {
	}

	@Override
	protected void init(Bundle data) {
		// A fragment under this tag is already attached, for example one restored by the fragment
		// manager, so adding another would stack two in the container.
		if (getFragmentManager().findFragmentByTag("bloodFragment") != null) {
			return;
		}
		FragmentTransaction tf = getFragmentManager().beginTransaction();
		if (isBleAble()) {
			BloodFragment fra = new BloodFragment();
			tf.add(R.id.container, fra, "bloodFragment");
			// This commit form still goes through after the activity has saved its state, and
			// accepts that the change may be lost on restore.
			tf.commitAllowingStateLoss();
		} else {
			EmptyBloodFra fra1 = new EmptyBloodFra();
			tf.add(R.id.container, fra1, "bloodFragment");
			tf.commitAllowingStateLoss();
		}
	}

}
