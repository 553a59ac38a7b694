/*
 * Base for fragments that take their layout from a @ContentView annotation on the concrete class.
 * onCreateView registers a UiHandler callback that forwards messages to the subclass's handle. It
 * then inflates the layout, finds the status text and animation image, and runs ViewUtils
 * injection. Only after that does it call init, so init sees injected fields. onDestroyView
 * unregisters the callback. Subclasses report progress through a rotating image and a status line.
 */
package com.ixreno;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.UiHandler.XCallback;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

public abstract class BaseFragment extends Fragment implements Interpolator, Animation.AnimationListener {

	public static final byte BLOODCMD[] = "+MAS:0^0^A4".getBytes();
	public static final byte ECGCMD[] = { (byte) 0x77, 0x14, 0, 0 };

	protected TextView mStatus;
	protected Animation rotateAnimation;
	protected ImageView animationView;
	XCallback xCallback = new XCallback() {

		@Override
		public void handle(Message msg) {

			BaseFragment.this.handle(msg);
		}
	};

	protected int getColors(int id) {
		return getResources().getColor(id);
	}

	@Deprecated
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {

		UiHandler.register(xCallback);
		View fragmentView = createView(paramLayoutInflater, paramViewGroup);
		// Every layout used here needs views with ids status and animation, because setState,
		// getState, startAnimation and stopAnimation dereference these fields.
		mStatus = (TextView) fragmentView.findViewById(R.id.status);
		animationView = (ImageView) fragmentView.findViewById(R.id.animation);
		ViewUtils.inject(this, fragmentView);
		init(fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {

		UiHandler.unregister(xCallback);
		super.onDestroyView();
	}

	private View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {

		// Requires the concrete subclass to carry @ContentView. The view is inflated without
		// attaching so the framework can add it to the container itself.
		ContentView contentView = this.getClass().getAnnotation(ContentView.class);
		return paramLayoutInflater.inflate(contentView.value(), paramViewGroup, false);
	}

	protected abstract void init(View fragmentView);

	@Override
	public float getInterpolation(float input) {

		// Identity curve, so the rotation advances linearly with elapsed time.
		return input;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {

	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {

	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {

	}

	protected abstract void handle(Message msg);

	protected void stopAnimation(boolean tip) {

		// true shows btn_survey_nor and false shows btn_survey_wrong, even when nothing is
		// rotating. Nulling rotateAnimation lets the next startAnimation begin a fresh rotation.
		animationView.setImageResource(tip ? R.drawable.btn_survey_nor : R.drawable.btn_survey_wrong);
		if (rotateAnimation != null) {
			rotateAnimation.cancel();
			animationView.clearAnimation();
			rotateAnimation = null;
		}
	}

	protected void setState(String state) {

		mStatus.setText(state);
	}

	protected String getState() {

		return mStatus.getText().toString();
	}

	protected void startAnimation() {

		// Repeated calls while rotating do nothing, so event handlers can call this on every
		// progress step.
		if (rotateAnimation == null) {
			animationView.setImageResource(R.drawable.btn_survey_start2);
			rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rot);
			rotateAnimation.setInterpolator(this);
			rotateAnimation.setAnimationListener(this);
			animationView.startAnimation(rotateAnimation);
		}
	}

	protected BluetoothAdapter getAdapter() {

		return BluetoothAdapter.getDefaultAdapter();
	}
}
