/*
 * Base class for fragments that inflate the layout named by the subclass's @ContentView, show
 * progress through a status text and a spinning image, and pass UiHandler messages to the
 * subclass. onCreateView registers the callback, inflates, finds the status and animation views,
 * injects annotated fields and then calls init. onDestroyView unregisters the callback.
 * startAnimation and stopAnimation share rotateAnimation, where null means nothing is spinning.
 * The fragment also serves as the animation's linear interpolator and no-op listener.
 */
package com.evmelor.clm;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.UiHandler.XCallback;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

public abstract class BaseFragment extends Fragment implements
		Interpolator, AnimationListener {
	public static final byte[] BLOODCMD = "+MAS:0^0^A4".getBytes();
	public static final byte[] ECGCMD = new byte[]{ 0x77,0x14,0x00,0x00};

	protected ImageView animationView;

	protected TextView mStatus;
	protected Animation rotateAnimation;
	
	@Override
	@Deprecated
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registering here and unregistering in onDestroyView ties the callback's lifetime to the
		// view's.
		UiHandler.register(xCallback);
		View fragmentView=createView(inflater, container);
		// Every subclass layout needs R.id.status and R.id.animation, because setState, getState
		// and the animation methods use these fields without null checks.
		mStatus=(TextView) fragmentView.findViewById(R.id.status);
		animationView=(ImageView) fragmentView.findViewById(R.id.animation);
		ViewUtils.inject(this,fragmentView);
		// init runs last, so the subclass already sees mStatus, animationView and its injected
		// fields.
		init(fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		UiHandler.unregister(xCallback);
		super.onDestroyView();
	}

	private View createView(LayoutInflater inflater, ViewGroup container) {
		// The subclass must carry @ContentView; without it getAnnotation returns null and value()
		// throws a NullPointerException.
		ContentView contentView=getClass().getAnnotation(ContentView.class);
		return inflater.inflate(contentView.value(), container, false);
	}
	
	protected abstract void init(View parent);
	
	/**
	 * Forwards each message to the abstract handle, so a subclass only has to implement handle.
	 */
	XCallback xCallback=new XCallback() {
		
		@Override
		public void handle(Message msg) {
			BaseFragment.this.handle(msg);
		}
	};
	protected abstract void handle(Message msg);

	@Override
	public float getInterpolation(float input) {
		return input;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * tip chooses the resting image: true shows btn_survey_nor and false shows btn_survey_wrong.
	 * The image is set even when no animation is running, and resetting the field to null lets
	 * startAnimation run again.
	 */
	protected void stopAnimation(boolean tip) {
		animationView.setImageResource(tip ? R.drawable.btn_survey_nor
				: R.drawable.btn_survey_wrong);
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

	/**
	 * The null guard makes repeated calls start only one spin. The interpolator loaded from
	 * R.anim.rot is replaced by this fragment's linear one.
	 */
	protected void startAnimation() {
		if (rotateAnimation == null) {
			animationView.setImageResource(R.drawable.btn_survey_start2);
			rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.rot);
			rotateAnimation.setInterpolator(this);
			rotateAnimation.setAnimationListener(this);
			animationView.startAnimation(rotateAnimation);
		}
	}

	/**
	 * Returns null on devices without Bluetooth, so callers must check.
	 */
	protected BluetoothAdapter getAdapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

}
