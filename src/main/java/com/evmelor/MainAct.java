/*
 * Runs the main screen: a four-page ViewPager kept in step with a four-button RadioGroup, a
 * sliding side drawer with a menu, and a header showing the signed-in user's name and avatar. init
 * builds the pages and wires the drawer animation and menu. It starts UpdateService, registers the
 * push alias, and fires a user-info request plus a version check when none succeeded today.
 * Replies come back through handle, which tells them apart by the request ids kept in what and
 * what_check_appupdate. Logout clears member and login state, re-registers the push alias and
 * returns to LoginAct.
 */
package com.evmelor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bean.ApkInfor;
import com.bean.MemberSerializable;
import com.bean.UserBaseInfoBean;
import com.bluetooth.EcgService;
import com.evmelor.bio.BioFra;
import com.evmelor.blood.BloodFra;
import com.evmelor.ecg.EcgFra;
import com.evmelor.info.MemberAct;
import com.evmelor.leftview.UpdatePwdAct;
import com.evmelor.login.LoginAct;
import com.evmelor.member.MyMemberAct;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.ImageLoader;
import com.ralvoro.ObjectCache;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.upgrade.AppUpdateHelper;
import com.view.CircleImageView;
import com.view.SlidingMenu;

import java.util.ArrayList;

@ContentView(R.layout.act_main)
public class MainAct extends DataFlushUtils implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Index i in rbs is pager page i and titles[i], so these three must stay in the same order.
	 */
	@ViewInjects({ R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3 })
	RadioButton rbs[] = new RadioButton[4];
	@ViewInject(R.id.pager)
	ViewPager mViewPager;
	@ViewInject(R.id.main_container)
	FrameLayout main_container;
	@ViewInject(R.id.rg_menu)
	RadioGroup rg;
	@ViewInject(R.id.leftdrawer_frame)
	LinearLayout leftdrawer_frame;
	@ViewInject(R.id.headImg)
	ImageView headImg;
	@ViewInject(R.id.txtName)
	TextView name;
	@ViewInject(R.id.btnFamliy)
	ImageButton btnFamliy;
	@ViewInject(R.id.btnMenu)
	ImageButton btnMenu;

	@OnClick(R.id.lviewMember)
	public void member(View v)
	{
		startActivity(new Intent(this, MyMemberAct.class));
	};

	@ViewInject(R.id.txTitle)
	TextView txTitle;
	/**
	 * Id returned by the user-info Task started at the end of init; handle matches msg.what
	 * against it to recognise that reply.
	 */
	int what;
	int titles[] = { R.string.main_title_1, R.string.main_title_2, R.string.main_title_3, R.string.main_title_4 };
	@ViewInject(R.id.logo)
	CircleImageView logo;
	@ViewInject(R.id.nick_name)
	TextView nickName;
	@ViewInject(R.id.drawer_layout)
	SlidingMenu drawerLayout;
	@ViewInject(R.id.sildeView)
	SildeDrawer sildeView;
	TabsAdapter adapter;

	@Override
	protected void handle(Message msg)
	{
		super.handle(msg);
		// The drawer logo always takes the new bitmap, but the header avatar only does when the
		// selected member is the signed-in user.
		if (msg.what == R.id.what_changed_logo) {
			if (msg.obj instanceof Bitmap) {
				logo.setImageBitmap((Bitmap) msg.obj);
				if (Configs.getUserNo().equals(Configs.getMemberNo())) {
					headImg.setImageBitmap((Bitmap) msg.obj);
				}
			}
		}
		else if (what == msg.what) {
			if (msg.arg1 == 0) {
				if (msg.obj instanceof UserBaseInfoBean) {
					final UserBaseInfoBean temp = (UserBaseInfoBean) msg.obj;
					temp.saveOrUpdate();
					flushName(temp);
				}
			}
		}
		else if (R.id.what_c014 == msg.what) {
			UserBaseInfoBean temp = Configs.getMemberInfo();
			if (Configs.getUserNo().equals(Configs.getMemberNo())) {
				flushName(temp);
			}
			logo.setImageResource(R.drawable.icon_tool_header_boy);
			if (temp != null) {
				if ("2".equals(temp.getSex()))
					logo.setImageResource(R.drawable.icon_tool_header_girl);
				ImageLoader.load(logo, temp.getHeadPhoto());
				if (Configs.getMemberNo().equals(Configs.getUserNo())) {
					nickName.setText("我");
				}
				else {
					nickName.setText("--");
					ArrayList<MemberSerializable> mss = ObjectCache.create().get("Member", Configs.getUserNo(), MemberSerializable.class);
					if (mss != null) {
						for (MemberSerializable m : mss) {
							if (Configs.getMemberNo().equals(m.getMemberNo())) {
								nickName.setText(m.getRelation());
								break;
							}
						}
					}
				}
			}
		}
		else if (msg.what == what_check_appupdate) {
			if (msg.arg1 == 0) {
				Cache.create().put("check_update_key", FormatUtils.formatDate("yyyy-MM-dd"));
				if (msg.obj instanceof ApkInfor) {
					ApkInfor apkInfor = (ApkInfor) msg.obj;
					@SuppressWarnings("deprecation")
					int _versionName = Utils.getVersionCode(this);
					if (_versionName < apkInfor.versionId) {
						AppUpdateHelper updateHelper = new AppUpdateHelper.Builder(this).isAutoInstall(true).setCheckNetWork(false).build();
						updateHelper.showUpdateUI(apkInfor);
					}
					else {
						if (show) {
							showToast("当前已经是最新版本");
						}
					}
				}
			}
			else {
				if (show) {
					showToast("检测版本号失败");
				}
			}
			show = false;
		}
		else if (msg.what == R.id.save) {
			if (msg.arg1 == 0) {
				Intent intent = new Intent(this, UpdateService.class);
				startService(intent);
				showToast("心电数据保存成功");
			}
			else {
				showToast(msg.arg1 == 1 ? "采集时长不能少于30秒，心电数据不能保存分析" : "心电数据保存失败");
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Walks rbs from the end; the matching page is shown without animation, and both the
		// window title and the header text are updated.
		for (int i = rbs.length; --i >= 0;) {
			if (rbs[i].getId() == checkedId) {
				mViewPager.setCurrentItem(i, false);
				setTitle(titles[i]);
				txTitle.setText(titles[i]);
			}

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the current page so init can restore the same tab.
		outState.putInt("index", mViewPager.getCurrentItem());
	}

	/**
	 * Page positions follow the order of add calls, and getItem builds a fresh fragment from the
	 * stored class name and args whenever the pager asks for one.
	 */
	public static class TabsAdapter extends FragmentPagerAdapter
	{
		static final class TabInfo
		{
			private final Class<?> clss;
			private final Bundle args;

			TabInfo(Class<?> _class, Bundle _args)
			{
				clss = _class;
				args = _args;
			}
		}

		private final ArrayList<TabInfo> mTabs = new ArrayList<>();
		private final Context mContext;

		public TabsAdapter(Activity act)
		{
			super(act.getFragmentManager());
			mContext = act;

		}

		public void add(Class<?> _class, Bundle _args)
		{
			TabInfo tabInfo = new TabInfo(_class, _args);
			mTabs.add(tabInfo);
		}

		@Override
		public int getCount()
		{
			return mTabs.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			TabInfo info = mTabs.get(position);
			return Fragment.instantiate(mContext, info.clss.getName(), info.args);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		System.out.println(getResources().getDisplayMetrics().widthPixels + " " + getResources().getDisplayMetrics().heightPixels);
		getActionBar().hide();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
		Intent intent = new Intent(this, UpdateService.class);
		startService(intent);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(XApp.getContext());
		// The push alias is the current member number, so pushes are tied to the selected member.
		JPushInterface.setAlias(XApp.getContext(), Configs.getMemberNo(), null);
		adapter = new TabsAdapter(this);
		// Order must match rbs and titles: home, blood, ECG, bio.
		adapter.add(HomeFra.class, null);
		adapter.add(BloodFra.class, null);
		adapter.add(EcgFra.class, null);
		adapter.add(BioFra.class, null);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		int tabIdx = 0;
		if (savedInstanceState != null) {
			tabIdx = savedInstanceState.getInt("index");
		}
		mViewPager.setCurrentItem(tabIdx);
		// The tab is checked before the listener is attached, so onCheckedChanged does not run
		// here and the title is set by hand on the next lines.
		rbs[tabIdx].setChecked(true);
		rg.setOnCheckedChangeListener(this);
		txTitle.setText(titles[tabIdx]);
		drawerLayout.setBackground(new BitmapDrawable(Utils.readDrawableBitmap(this, R.raw.bg_sidebar)));
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Screen height; half of it is used as the vertical pivot for the drawer scaling.
		final int y = size.y;
		drawerLayout.setPanelSlideListener(new SlidingMenu.PanelSlideListener()
		{

			@Override
			public void onPanelSlide(View panel, float slideOffset)
			{
				// slideOffset runs from 0 (closed) to 1 (open). At 0.5 the drawer is scaled to
				// 0.75, half transparent and shifted -50 px, and the main content shrinks
				// vertically toward 0.8 at full open.
				leftdrawer_frame.setScaleY(slideOffset / 2 + 0.5f);
				leftdrawer_frame.setScaleX(slideOffset / 2 + 0.5f);
				leftdrawer_frame.setPivotX(0);
				leftdrawer_frame.setPivotY(y / 2);
				leftdrawer_frame.setAlpha(slideOffset);
				leftdrawer_frame.setTranslationX(-100 + 100 * slideOffset);
				main_container.setScaleY(1 - slideOffset / 5);
			}

			@Override
			public void onPanelOpened(View panel)
			{

			}

			@Override
			public void onPanelClosed(View panel)
			{

			}
		});
		// Menu index 0 changes the password, 1 opens About, 2 opens Help, and 3 runs a version
		// check that shows its result.
		sildeView.setPersenterClick(new SildeDrawer.SilderPresenter()
		{

			@Override
			public void onClick(int index)
			{
				if (index == 0) {
					startActivity(new Intent(MainAct.this, UpdatePwdAct.class));
				}
				else if (index == 3) {
					@SuppressWarnings("deprecation")
					int version = Utils.getVersionCode(MainAct.this);
					String pag = getPackageName();
					show = true;
					what_check_appupdate = Task.create().setActionId("Z001").put("appId", pag).put("versionId", version).setUrl("http://update.example/AppBaseServer/app.hw")
							.setClazz(ApkInfor.class).start();
				}
				else if (index == 2) {
					startActivity(new Intent(MainAct.this, HelpAct.class));
				}
				else if (index == 1) {
					startActivity(new Intent(MainAct.this, AboutAct.class));
				}
			}
		});
		String lastCheckDate = Cache.create().get("check_update_key");

		String checkDate = FormatUtils.formatDate("yyyy-MM-dd");
		// String compare of today's formatted date against the last successful check date; a
		// missing stored date also triggers the check.
		if (!checkDate.equals(lastCheckDate)) {
			Utils.getVersionName(this);
			int version = Utils.getVersionCode(this);
			String pag = getPackageName();
			what_check_appupdate = Task.create().setActionId("Z001").put("appId", pag).put("versionId", version).setUrl("http://update.example/AppBaseServer/app.hw")
					.setClazz(ApkInfor.class).start();
		}
		// Shows the locally stored profile at once; the request below fetches a fresh copy that
		// handle stores and shows.
		UserBaseInfoBean ubb = UserBaseInfoBean.getObject(UserBaseInfoBean.class, "userNo = ?", Configs.getUserNo());
		if (ubb != null) {
			flushName(ubb);
		}
		what = Task.create().setRes(R.array.req_C014, Configs.getUserNo()).setClazz(UserBaseInfoBean.class).start();
	}

	/**
	 * Set only by the drawer's version-check item, so only a user-started check shows toasts.
	 */
	boolean show = false;

	@OnClick({ R.id.btnMenu, R.id.btnFamliy })
	public void onMenuClick(View v)
	{
		if (v.getId() == R.id.btnMenu) {
			drawerLayout.toggle();
		}
		else if (v.getId() == R.id.btnFamliy) {
			startActivity(new Intent(this, MemberAct.class));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// Keeps the radio buttons in step after a swipe; the resulting onCheckedChanged selects
		// the page that is already showing.
		rbs[position].setChecked(true);
	}

	/**
	 * Time of the last back press that was held back. A second press within 2000 ms goes to super;
	 * for example, presses at 10000 and 11500 ms exit, but one at 12500 ms only shows the toast
	 * again.
	 */
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (System.currentTimeMillis() - mExitTime) > 2000) {
			mExitTime = System.currentTimeMillis();
			showToast("再按一次退出程序");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		((XApp) getApplication()).setMainStart(true);
		super.onResume();
	}

	@Override
	public void finish()
	{
		((XApp) getApplication()).setMainStart(false);
		super.finish();
	}

	@OnClick(R.id.btnLogout)
	public void quit(View v)
	{
		// When h24 is set, this branch writes it to false and skips the saving check. Otherwise
		// logout is refused while EcgService.saving is true.
		if (Cache.create().getBoolean("h24", false)) {
			Cache.create().edit().putBoolean("h24", false);
		}
		else {
			if (EcgService.saving) {// 正在保存心电数据
				Toast.makeText(this, "正在保存心电数据分析不能退出账号", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Configs.setMemberNo(null);
		Configs.loginIn(null);
		// Runs after the member and login state are cleared, so the alias comes from the cleared
		// member number.
		JPushInterface.setDebugMode(true);
		JPushInterface.init(XApp.getContext());
		JPushInterface.setAlias(XApp.getContext(), Configs.getMemberNo(), null);
		finish();
		startActivity(new Intent(this, LoginAct.class));
	}

	/**
	 * Sets the default avatar for the user's sex, then loads the photo over it. A null bean leaves
	 * the default icon and the previous name.
	 */
	private void flushName(UserBaseInfoBean bib)
	{
		headImg.setImageResource(R.drawable.icon_tool_header_boy);
		if (bib != null) {
			if ("2".equals(bib.getSex()))
				headImg.setImageResource(R.drawable.icon_tool_header_girl);
			ImageLoader.load(headImg, bib.getHeadPhoto());
			name.setText(bib.getRealName());
		}
	}

	/**
	 * Id of the latest version-check request, started by init or the drawer menu, which handle
	 * matches on.
	 */
	private int what_check_appupdate;
}
