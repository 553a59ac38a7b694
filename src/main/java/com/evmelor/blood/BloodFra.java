package com.evmelor.blood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bluetooth.BloodFragment;
import com.evmelor.BaseFra;
import com.evmelor.EmptyBloodFra;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;

import java.util.ArrayList;

@ContentView(R.layout.fra_blood)
public class BloodFra extends BaseFra implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {
	
	@ViewInject(R.id.blood_pager)
	ViewPager mViewPager;
	TabsAdapter adapter;
	@ViewInject(R.id.rg_menu)
	RadioGroup rg;
	@ViewInjects({ R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5 })
	RadioButton[] rbs = new RadioButton[6];

	/**
	 * True only when all three hold: API level 18 or higher, the LE system feature, and a non-null
	 * default adapter.
	 */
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
	protected void init(View v) {
		// Page order here must match the order of rbs, since both listeners map a position
		// straight to a button index.
		adapter = new TabsAdapter(getChildFragmentManager(), getActivity());
		adapter.add(BloodCurrentFra.class, null);
		if (isBleAble())
			adapter.add(BloodFragment.class, null);
		else
			adapter.add(EmptyBloodFra.class, null);
		adapter.add(BloodHistoryFra.class, null);
		adapter.add(WeekReportsFra.class, null);
		adapter.add(MonthReportsFra.class, null);
		adapter.add(HealthAdviceFra.class, null);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		int tabIdx = 0;
		mViewPager.setCurrentItem(tabIdx);
		// Checked before the group listener is attached, so this first check does not fire
		// onCheckedChanged.
		rbs[tabIdx].setChecked(true);
		rg.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int id) {
		// Compares each button's id with the checked id and jumps to that page without a scroll
		// animation.
		for (int i = rbs.length - 1; i >= 0; i--) {
			if (rbs[i].getId() == id) {
				mViewPager.setCurrentItem(i, false);
			}
		}
	}

	@Override
	public void onPageSelected(int pos) {
		// Checking a button here calls back into onCheckedChanged, which asks for the page that is
		// already shown.
		rbs[pos].setChecked(true);
	}

	public static class TabsAdapter extends FragmentPagerAdapter {

		private final Context mContext;
		private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

		/**
		 * One page entry: the fragment class to create and the arguments passed to it, which may
		 * be null.
		 */
		static final class TabInfo {
			private final Class<?> clss;
			private final Bundle args;

			TabInfo(Class<?> _class, Bundle _args) {
				clss = _class;
				args = _args;
			}
		}

		public TabsAdapter(FragmentManager fm, Context context) {
			super(fm);
			mContext = context;
		}

		public void add(Class<?> clss, Bundle args) {
			TabInfo info = new TabInfo(clss, args);
			mTabs.add(info);
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo info = mTabs.get(position);
			// The page is built by class name each time the pager calls getItem.
			// FragmentPagerAdapter calls this only for a position that has no fragment yet in the
			// manager.
			return Fragment.instantiate(mContext, info.clss.getName(),
					info.args);
		}
	}
}
