package com.lidroid.xutils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows or hides a panel with a short fade.
 */
public class AnimationUtils {

	public static void setVisible(View view) {
		view.setVisibility(View.VISIBLE);
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(200);
		view.startAnimation(fade);
	}

	public static void setGone(View view) {
		view.setVisibility(View.GONE);
	}
}
