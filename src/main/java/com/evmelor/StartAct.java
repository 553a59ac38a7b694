/*
 * Launch screen that shows either a three-page image guide or a splash image followed by routing.
 * When Configs.isFirstStart() returns false, the guide is built and setIsFirstStart() is called;
 * its last page opens LoginAct on tap. Otherwise a splash image is shown, and a delayed GO_HOME
 * message then opens LoginAct when no user number is stored, or MainAct when one is, and finishes
 * this screen.
 */
package com.evmelor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.evmelor.login.LoginAct;
import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;

public class StartAct extends Activity {

	private FrameLayout pView;

	private ImageView startImg;

	private ViewPager viewPager;

	private final int GO_HOME = 1000;

	private final int SPLASH_DELAY_MILLIS = 1000;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (GO_HOME == msg.what) {
				String userNo = Configs.getUserNo();
				if (TextUtils.isEmpty(userNo)) {
					startActivity(new Intent(StartAct.this, LoginAct.class));
				} else {
					startActivity(new Intent(StartAct.this, MainAct.class));
				}
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		pView = new FrameLayout(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pView.setLayoutParams(params);
		setContentView(pView);

		// The guide branch posts no GO_HOME; in this class only the third page's tap listener
		// moves on from it.
		if (!Configs.isFirstStart()) {
			viewPager = new ViewPager(pView.getContext());
			pView.addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			PagerAdapter adapter = new PagerAdapter() {
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}

				@SuppressWarnings("deprecation")
				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					ImageView view = new ImageView(container.getContext());
					view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					view.setScaleType(ScaleType.FIT_XY);
					// Pages 0 to 2 get s_01 to s_03, and only the last page reacts to taps.
					if (position == 0) {
						view.setImageResource(R.drawable.s_01);
					} else if (position == 1) {
						view.setImageResource(R.drawable.s_02);
					} else if (position == 2) {
						view.setImageResource(R.drawable.s_03);
						view.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								startActivity(new Intent(StartAct.this, LoginAct.class));
								finish();
							}
						});
					}
					container.addView(view);
					return view;
				}

				public boolean isViewFromObject(View view, Object obj) {
					// instantiateItem returns the page view itself as the key, so an identity
					// comparison is enough.
					return view == obj;
				}

				public int getCount() {
					return 3;
				}
			};

			viewPager.setAdapter(adapter);

			Configs.setIsFirstStart();
		} else {
			startImg = new ImageView(pView.getContext());
			startImg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			startImg.setImageResource(R.drawable.start);
			startImg.setScaleType(ScaleType.FIT_XY);
			pView.addView(startImg);
			// SPLASH_DELAY_MILLIS is 1000, so routing happens about one second after the splash
			// appears.
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing a pending GO_HOME keeps a destroyed splash from starting LoginAct or MainAct
		// afterwards.
		mHandler.removeMessages(GO_HOME);
		super.onDestroy();
	}
}
